package com.fensara.live.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * This view binding holds the icon and name of a decorator grid item; rootLayout is also the value
 * getRoot returns.
 */
public final class MetuliveItemDecoratorDialogDecoratorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    public MetuliveItemDecoratorDialogDecoratorBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull ImageView iconImage, @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
