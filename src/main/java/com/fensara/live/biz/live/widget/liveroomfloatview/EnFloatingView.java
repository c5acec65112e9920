/*
 * Builds a floating magnet view from a layout the caller passes in, inflated straight into itself,
 * and lets callers swap its icon drawable. The layout must hold an ImageView with id icon.
 */
package com.fensara.live.biz.live.widget.liveroomfloatview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.facebook.R;

/**
 * Default floating view.
 */

public class EnFloatingView extends FloatingMagnetView {
    @NonNull
    public final ImageView iconView;

    public EnFloatingView(@NonNull Context context, @LayoutRes int id) {
        super(context, null);
        inflate(context, id, this);

        iconView = findViewById(R.id.icon);
    }

    /**
     * Setting custom default icon
     */
    public void setIconImage(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }
}
