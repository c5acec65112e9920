package com.fensara.live.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * This view binding holds the icon and title of a banner rank item, with the ConstraintLayout as
 * its root.
 */
public final class MetuliveItemBannerActivityRankBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /**
     * bgImage is accepted but never stored, so no field exposes it.
     */
    public MetuliveItemBannerActivityRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
            @NonNull ImageView iconImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
