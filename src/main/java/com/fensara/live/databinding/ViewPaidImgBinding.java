package com.fensara.live.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding with no fields, and getRoot always returns null.
 */
public final class ViewPaidImgBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
