package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the footer's root layout and text view; there are no bindable variables, so nothing is
 * pushed into the views.
 */
public abstract class MetuliveItemFooterBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView footerTextView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MetuliveItemFooterBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout, TextView footerTextView) {
        // The 0 means this binding registers no observable fields.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.footerTextView = footerTextView;
    }
}
