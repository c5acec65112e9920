/*
 * Satisfies the ViewBinding interface without holding any views; getRoot returns null.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAppbarBinding implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        // 返回空视图
        return null;
    }
}
