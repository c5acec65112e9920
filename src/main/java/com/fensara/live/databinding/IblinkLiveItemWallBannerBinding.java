/*
 * Declares a binding for a layout holding one Banner view and no variables; instances come from
 * the inflate and bind methods, which resolve the banner layout through the default
 * DataBindingComponent.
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

public abstract class IblinkLiveItemWallBannerBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    // views
    @NonNull
    public final Banner banner;

    static {
        // No observable fields are watched, matching the 0 passed to the superclass.
        LOCAL_FIELD_COUNT = 0;
    }

    public IblinkLiveItemWallBannerBinding(Object _bindingComponent, View _root, Banner banner) {
        super(_bindingComponent, _root, 0
            );
            this.banner = banner;
    }

    @NonNull
    public static IblinkLiveItemWallBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null parent only supplies layout params.
        return ViewDataBinding.<IblinkLiveItemWallBannerBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_live_item_wall_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IblinkLiveItemWallBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no layout params are applied at inflation.
        return ViewDataBinding.<IblinkLiveItemWallBannerBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_live_item_wall_banner, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static IblinkLiveItemWallBannerBinding bind(@NonNull View view) {
        // Expects a view inflated from the banner layout; the result is cast to this type.
        return (IblinkLiveItemWallBannerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.iblink_live_item_wall_banner);
    }
}
