/*
 * View binding of the default empty list item, built by looking up the icon and text views by id
 * under a given root. The bind method either returns a binding holding the LinearLayout root and
 * both children, or throws naming the first id it could not find.
 */
package com.fensara.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the default empty list item: its icon and text.
 */
public final class MetuliveDefaultEmptyItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TextView tvEmpty;

    public MetuliveDefaultEmptyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetuliveDefaultEmptyItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block, so control only reaches the throw
        // with id holding the missing view's id.
        missingId: {
            id = com.mingu.live.R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new MetuliveDefaultEmptyItemBinding((LinearLayout) rootView, ivEmpty, tvEmpty);
        }
        // Turns the missing numeric id into its resource name, so the message names the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
