package com.fensara.live.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * This view binding holds a decorator tab's icon and name inside a LinearLayout root, which
 * getRoot returns.
 */
public final class MetuliveItemDecoratorDialogTabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    public MetuliveItemDecoratorDialogTabBinding(@NonNull LinearLayout rootLayout,
        @NonNull ImageView iconImage, @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
