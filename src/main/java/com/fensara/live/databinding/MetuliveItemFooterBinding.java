/*
 * Holds the views of the footer list item layout, a root ConstraintLayout and one TextView, behind
 * the ViewDataBinding API. The static inflate and bind methods are the ways to get an instance:
 * they pass the footer layout id to ViewDataBinding, which builds the binding class registered for
 * that layout through the default component. The holder declares no bindable variables, so callers
 * only read its two view fields.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MetuliveItemFooterBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView loadingText;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MetuliveItemFooterBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout, TextView loadingText) {
        // The 0 is the count of observable local fields, so ViewDataBinding sets up no field
        // listeners for this holder.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.loadingText = loadingText;
    }

    @NonNull
    public static MetuliveItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent's layout params are applied to the
        // inflated root but the view is not added to it, which is what adapter view creation
        // needs.
        return ViewDataBinding.<MetuliveItemFooterBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_footer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent means layout attributes on the XML root that need a parent's
        // params are not applied.
        return ViewDataBinding.<MetuliveItemFooterBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_footer, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveItemFooterBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from the footer layout; the layout id selects
        // which binding class is built for it.
        return (MetuliveItemFooterBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_item_footer);
    }
}
