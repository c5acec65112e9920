/*
 * Abstract binding holding no view references; the constructor registers zero observable fields
 * with ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 快速匹配
 */
public abstract class ActivityFastMatchingBinding extends ViewDataBinding {

    public ActivityFastMatchingBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
