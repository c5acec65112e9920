/*
 * Holds the single AppCompatImageView of the item pendant layout and provides static inflate and
 * bind entry points for metulive_widget_item_pendant, each using the default binding component.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

abstract public class MetuliveWidgetItemPendantBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final AppCompatImageView imageView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MetuliveWidgetItemPendantBinding(Object _bindingComponent, View _root,
        AppCompatImageView imageView) {
        // No observable local fields to track, hence 0.
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
    }

    @NonNull
    public static MetuliveWidgetItemPendantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The new view is added to root only when attachToRoot is true; root may be null.
        return ViewDataBinding.<MetuliveWidgetItemPendantBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_item_pendant, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveWidgetItemPendantBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the caller must add the returned view itself.
        return ViewDataBinding.<MetuliveWidgetItemPendantBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_item_pendant, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveWidgetItemPendantBinding bind(@NonNull View view) {
        // Expects a view inflated from this layout and casts the found binding to this type.
        return (MetuliveWidgetItemPendantBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_widget_item_pendant);
    }
}
