/*
 * Abstract data-binding base that keeps the layout's LinearLayout root as rootLayout and declares
 * no observable fields to ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutAboutContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public LayoutAboutContentBinding(Object obj, View view,
                                     AppCompatTextView appCompatTextView, AppCompatEditText appCompatEditText, LinearLayout linearLayout) {
        // Passing 0 means no observable fields are tracked for this binding.
        super(obj, view, 0);
        this.rootLayout = linearLayout;
    }
}
