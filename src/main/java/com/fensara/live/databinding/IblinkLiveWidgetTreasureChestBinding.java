/*
 * Declares a binding for the treasure chest widget layout, holding final references to its views
 * and no variables. The constructor stores each view once. Callers get instances through the
 * static inflate or bind methods, which use the widget layout id and the default
 * DataBindingComponent.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.widget.CircleProgressView;

public abstract class IblinkLiveWidgetTreasureChestBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CircleProgressView progressView;
    @NonNull
    public final ImageView ivTreasureChest;
    @NonNull
    public final SVGAImageView svgaAnimation;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final View viewBackground;

    /**
     * Callers must pass views in parameter order; tvTitle and tvDesc share a type, so swapping
     * them compiles but binds the wrong view. The 0 passed up means no observable fields.
     */
    public IblinkLiveWidgetTreasureChestBinding(Object _bindingComponent, View _root, CircleProgressView progressView, ImageView ivTreasureChest, SVGAImageView svgaAnimation, TextView tvTitle, TextView tvDesc, View viewBackground) {
        super(_bindingComponent, _root, 0
            );
            this.progressView = progressView;
            this.ivTreasureChest = ivTreasureChest;
            this.svgaAnimation = svgaAnimation;
            this.tvTitle = tvTitle;
            this.tvDesc = tvDesc;
            this.viewBackground = viewBackground;
    }

    @NonNull
    public static IblinkLiveWidgetTreasureChestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null parent only supplies layout params.
        return ViewDataBinding.<IblinkLiveWidgetTreasureChestBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_live_widget_treasure_chest, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IblinkLiveWidgetTreasureChestBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no layout params are applied at inflation.
        return ViewDataBinding.<IblinkLiveWidgetTreasureChestBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_live_widget_treasure_chest, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static IblinkLiveWidgetTreasureChestBinding bind(@NonNull View view) {
        // Expects a view from the widget layout; the result is cast to this type.
        return (IblinkLiveWidgetTreasureChestBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.iblink_live_widget_treasure_chest);
    }
}
