package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the ask message's icon, right image, content and hint views. No variable is bound to them.
 */
public abstract class MetuliveMsgAskBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final ImageView iconImageView;
    @NonNull
    public final ImageView rightImageView;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView hintText;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MetuliveMsgAskBinding(Object _bindingComponent, View _root, ImageView iconImageView,
            ImageView rightImageView, TextView contentText, TextView hintText) {
        // The 0 means this binding registers no observable fields.
        super(_bindingComponent, _root, 0);
        this.iconImageView = iconImageView;
        this.rightImageView = rightImageView;
        this.contentText = contentText;
        this.hintText = hintText;
    }
}
