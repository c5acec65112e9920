/*
 * A Glide custom target for a Drawable whose clear callback does nothing and whose ready callback
 * receives the loaded drawable.
 */
package com.fensara.live.widget;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class PaidPictureView$2 extends CustomTarget<Drawable> {
    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }

    PaidPictureView$2() {
    }

    @Override
    public final void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        throw null;
    }
}
