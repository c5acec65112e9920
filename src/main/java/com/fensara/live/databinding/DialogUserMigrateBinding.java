/*
 * Abstract data-binding base for the user-migrate layout. It exposes no views and passes 0
 * observable fields to ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogUserMigrateBinding extends ViewDataBinding {

    public DialogUserMigrateBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
