/*
 * Implements the ViewBinding contract by returning the stored root view from getRoot.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityRankBinding implements ViewBinding {
    private View root;

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
