/*
 * Holds the Banner view of the pendant pager layout and exposes static inflate and bind entry
 * points for metulive_widget_pendant_pager, each using the default binding component.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

abstract public class MetuliveWidgetPendantPagerBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final Banner bannerView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MetuliveWidgetPendantPagerBinding(Object _bindingComponent, View _root,
        Banner bannerView) {
        // No observable local fields to track, hence 0.
        super(_bindingComponent, _root, 0);
        this.bannerView = bannerView;
    }

    @NonNull
    public static MetuliveWidgetPendantPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The new view is added to root only when attachToRoot is true.
        return ViewDataBinding.<MetuliveWidgetPendantPagerBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_pendant_pager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveWidgetPendantPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the view itself.
        return ViewDataBinding.<MetuliveWidgetPendantPagerBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_pendant_pager, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveWidgetPendantPagerBinding bind(@NonNull View view) {
        // Expects a view inflated from metulive_widget_pendant_pager and casts the result to this
        // type.
        return (MetuliveWidgetPendantPagerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_widget_pendant_pager);
    }
}
