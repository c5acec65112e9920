/*
 * A data binding base class with no view fields, built with zero observable local fields passed to
 * the superclass.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDetailBinding extends ViewDataBinding {

    public ActivityDetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

}
