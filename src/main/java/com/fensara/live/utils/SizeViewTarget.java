/*
 * Glide view target used only to learn a view's size. The constructor immediately passes the
 * supplied callback to Glide's size measurement, while the load, clear and failure callbacks do
 * nothing, so no image is ever displayed.
 */
package com.fensara.live.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SizeViewTarget extends CustomViewTarget<View, Object> {
    @NotNull
    public SizeReadyCallback sizeCallback;

    public SizeViewTarget(@NotNull View view, @NotNull SizeReadyCallback callback) {
        super(view);
        this.sizeCallback = callback;
        // getSize may report at once if the view is already measured, or after layout otherwise;
        // the field is assigned first so the stored callback is the one passed.
        this.getSize(this.sizeCallback);
    }

    /**
     * Left empty because the target displays nothing and so has nothing to clear or show.
     */
    @Override
    public final void onResourceCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(@NotNull Object resource, @Nullable Transition<? super Object> transition) {

    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
    }


}
