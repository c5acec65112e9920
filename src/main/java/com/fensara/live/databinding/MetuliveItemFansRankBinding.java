/*
 * Wraps an already inflated fans rank item by finding its two child views in order. A missing
 * child fails with a NullPointerException that names the first missing ID.
 */
package com.fensara.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * This view binding holds the fans rank item: its background view and the value text.
 */
public final class MetuliveItemFansRankBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final TextView tvItemValue;

    public MetuliveItemFansRankBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView,
            @NonNull TextView tvItemValue) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.tvItemValue = tvItemValue;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetuliveItemFansRankBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block routes both failed lookups to one throw, with id holding the ID that
        // was not found. For example, when background_view exists but tv_item_value does not, the
        // message names tv_item_value.
        missingId: {
            id = com.mingu.live.R.id.background_view;
            // Any View type is accepted for the background; only tv_item_value has to be a
            // TextView.
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.tv_item_value;
            TextView tvItemValue = ViewBindings.findChildViewById(rootView, id);
            if (tvItemValue == null) {
                break missingId;
            }

            // rootView itself must be a FrameLayout, or the cast throws ClassCastException.
            return new MetuliveItemFansRankBinding((FrameLayout) rootView, backgroundView, tvItemValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
