package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for one pendant item, which holds a single image view and no variables.
 */
abstract public class MetuliveWidgetItemPendantBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final AppCompatImageView imageView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MetuliveWidgetItemPendantBinding(Object _bindingComponent, View _root,
        AppCompatImageView imageView) {
        // Passes 0 because no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
    }
}
