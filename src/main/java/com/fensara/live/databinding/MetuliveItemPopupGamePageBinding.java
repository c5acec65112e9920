/*
 * Abstract data-binding holder for the popup game page that exposes no views and no variables,
 * only the root passed to ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MetuliveItemPopupGamePageBinding extends ViewDataBinding {
    public MetuliveItemPopupGamePageBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
