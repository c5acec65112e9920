/*
 * Abstract binding that keeps one ImageView, supplied by a subclass, as a final field and passes 0
 * observed fields to ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInviteBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    public ActivityInviteBinding(Object obj, View view, ImageView imageView) {
        super(obj, view, 0);
        this.ivBack = imageView;
    }
}
