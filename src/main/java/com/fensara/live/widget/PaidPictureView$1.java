/*
 * A Glide custom target for a Drawable that reads the drawable's minimum width when the resource
 * arrives. Clearing the load does nothing.
 */
package com.fensara.live.widget;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class PaidPictureView$1 extends CustomTarget<Drawable> {
    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }

    PaidPictureView$1() {
    }

    @Override
    public final void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        drawable.getMinimumWidth();
        throw null;
    }
}
