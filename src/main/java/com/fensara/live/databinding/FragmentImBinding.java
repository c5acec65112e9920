/*
 * Abstract binding with no view fields that passes zero observed local fields to ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentImBinding extends ViewDataBinding {
    public FragmentImBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

}
