/*
 * Holds the root ConstraintLayout, the image view and the name text view of a list layout, each
 * assigned once in the constructor. The 0 passed to the superclass means this binding watches no
 * observable fields, so nothing here updates on its own.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EarthListLayoutBinding extends ViewDataBinding {
    
    @NonNull
    public final AppCompatImageView earthIv;
    @NonNull
    public final AppCompatTextView earthNameTv;
    @NonNull
    public final ConstraintLayout rootLayout;

    public EarthListLayoutBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, AppCompatImageView iv, AppCompatTextView name) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.earthIv = iv;
        this.earthNameTv = name;
    }
}
