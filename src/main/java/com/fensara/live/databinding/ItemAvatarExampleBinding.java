/*
 * Abstract data-binding base with no view fields. It passes zero observable local fields to
 * ViewDataBinding and fixes bindingId at 0.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemAvatarExampleBinding extends ViewDataBinding {
    public static final int bindingId;

    static {
        bindingId = 0;
    }

    public ItemAvatarExampleBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
