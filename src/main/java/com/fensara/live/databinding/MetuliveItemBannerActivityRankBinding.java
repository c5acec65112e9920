/*
 * Holds the views of a banner rank item and creates them either by inflating the layout or by
 * wrapping an existing root. inflate always inflates without attaching, then adds the root to
 * parent itself when asked. Both paths end in bind, which looks up the child views by ID in a
 * fixed order and throws a NullPointerException naming the first one that is missing.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MetuliveItemBannerActivityRankBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    public MetuliveItemBannerActivityRankBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgImage,
            @NonNull ImageView iconImage, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MetuliveItemBannerActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must add the returned root to a
        // view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MetuliveItemBannerActivityRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root, which bind can cast
        // to ConstraintLayout. Passing true here would return the parent instead.
        View root = inflater.inflate(com.mingu.live.R.layout.metulive_item_banner_activity_rank, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MetuliveItemBannerActivityRankBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed lookup to one error path, with id still holding
        // the ID that failed. For example, if iv_icon is absent, id is R.id.iv_icon and its
        // resource name goes into the message.
        missingId: {
            id = com.mingu.live.R.id.iv_bg;
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.iv_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the root view itself to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new MetuliveItemBannerActivityRankBinding((ConstraintLayout) rootView, bgImage, iconImage, titleText);
        }
        // getResourceName turns the numeric ID into its resource name so that the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
