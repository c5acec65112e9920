package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

/**
 * Binding for the pendant pager, whose only view is the banner.
 */
abstract public class MetuliveWidgetPendantPagerBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final Banner bannerView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MetuliveWidgetPendantPagerBinding(Object _bindingComponent, View _root,
        Banner bannerView) {
        // Passes 0 because no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.bannerView = bannerView;
    }
}
