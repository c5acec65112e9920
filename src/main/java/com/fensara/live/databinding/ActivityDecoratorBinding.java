/*
 * Implements ViewBinding with no views; getRoot returns null.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityDecoratorBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
