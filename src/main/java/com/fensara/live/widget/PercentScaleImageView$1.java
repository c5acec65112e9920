package com.fensara.live.widget;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Returning false from onLoadFailed lets Glide carry on with its default failure handling. Any
 * successful load reads the width and returns false so Glide sets the resource as usual.
 */
class PercentScaleImageView$1 implements RequestListener<Drawable> {
    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    PercentScaleImageView$1() {
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        resource.getIntrinsicWidth();
        return false;
    }
}
