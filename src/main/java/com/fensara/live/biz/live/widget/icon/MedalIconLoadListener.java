/*
 * Listens to a Glide load for a MedalIconView and hands each loaded Drawable to that view through
 * a runnable posted to it.
 */
package com.fensara.live.biz.live.widget.icon;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.Nullable;

public final class MedalIconLoadListener implements RequestListener {
    public final MedalIconView view;

    public MedalIconLoadListener(MedalIconView medalIconView) {
        this.view = medalIconView;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target target, boolean isFirstResource) {
        // Returning false lets Glide go on with its normal failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        MedalIconView medalIconView = this.view;
        // View.post delays the handoff to a later pass of the view's UI thread queue instead of
        // running it inside the Glide callback.
        medalIconView.post(() -> {
            medalIconView.icon = drawable;
            medalIconView.setImageDrawable(drawable);
            medalIconView.requestLayout();
        });
        return false;
    }
}
