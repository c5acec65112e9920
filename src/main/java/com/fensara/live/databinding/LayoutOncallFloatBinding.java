/*
 * Abstract data-binding base with no view fields, registering zero observable fields with
 * ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutOncallFloatBinding extends ViewDataBinding {


    public LayoutOncallFloatBinding(Object obj, View view) {
        super(obj, view, 0);
    }

}
