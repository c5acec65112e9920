/*
 * Holds nine view references, each assigned once in the constructor and final after that. The
 * class declares no static inflate or bind methods, so an instance can only come through a
 * subclass calling this constructor.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Data binding base of the live game dialog: the web container, the loading group with its SVGA
 * animation, the minimize and close buttons, and the hot game frame with its content area.
 */
public abstract class MingliveDialogLiveGameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final FrameLayout groupProgress;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivMinimize;
    @NonNull
    public final LinearLayout llSetting;
    @NonNull
    public final FrameLayout rootContainer;
    @NonNull
    public final SVGAImageView svgaView;
    @NonNull
    public final LinearLayout hotGameLayout;
    @NonNull
    public final FrameLayout gameContent;

    /**
     * A subclass must pass the views in exactly this parameter order; swapping two views of the
     * same type, such as the FrameLayouts, would compile but point the fields at the wrong views.
     */
    public MingliveDialogLiveGameBinding(Object _bindingComponent, View _root, FrameLayout flContainer,
            FrameLayout groupProgress, ImageView ivClose, ImageView ivMinimize, LinearLayout llSetting,
            FrameLayout rootContainer, SVGAImageView svgaView, LinearLayout hotGameLayout,
            FrameLayout gameContent) {
        // No observable local fields are registered.
        super(_bindingComponent, _root, 0);
        this.flContainer = flContainer;
        this.groupProgress = groupProgress;
        this.ivClose = ivClose;
        this.ivMinimize = ivMinimize;
        this.llSetting = llSetting;
        this.rootContainer = rootContainer;
        this.svgaView = svgaView;
        this.hotGameLayout = hotGameLayout;
        this.gameContent = gameContent;
    }
}
