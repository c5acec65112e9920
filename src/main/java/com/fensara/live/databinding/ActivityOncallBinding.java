/*
 * Abstract binding base for the oncall layout that exposes no views and tells ViewDataBinding it
 * has zero observable fields.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityOncallBinding extends ViewDataBinding {

    public ActivityOncallBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
