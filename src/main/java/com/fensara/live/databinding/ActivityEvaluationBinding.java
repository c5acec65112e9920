/*
 * Abstract binding with no view fields; its constructor passes a zero observable-field count to
 * ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 评价页面
 */
public abstract class ActivityEvaluationBinding extends ViewDataBinding {

    public ActivityEvaluationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
