/*
 * Declares an abstract data binding with no view fields. Its constructor passes 0 observed local
 * fields to ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MetuliveItemAnchorTaskTypePkBinding extends ViewDataBinding {
    public MetuliveItemAnchorTaskTypePkBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
