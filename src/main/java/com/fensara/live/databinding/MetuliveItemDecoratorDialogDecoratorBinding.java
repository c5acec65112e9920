/*
 * Holds the thumbnail and expiry text of a decorator item in a dialog, obtained by inflating the
 * item layout or by wrapping an already inflated root. inflate never attaches during inflation; it
 * adds the root to parent afterwards when asked, then hands it to bind. bind finds the two
 * children by ID, in order, and throws a NullPointerException naming the first missing one.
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

public final class MetuliveItemDecoratorDialogDecoratorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivDecoratorThumbnail;

    @NonNull
    public final TextView tvDecoratorExpired;

    public MetuliveItemDecoratorDialogDecoratorBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull ImageView ivDecoratorThumbnail, @NonNull TextView tvDecoratorExpired) {
        this.rootLayout = rootLayout;
        this.ivDecoratorThumbnail = ivDecoratorThumbnail;
        this.tvDecoratorExpired = tvDecoratorExpired;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MetuliveItemDecoratorDialogDecoratorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MetuliveItemDecoratorDialogDecoratorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated item as the returned view, so bind can cast it to
        // ConstraintLayout. Attaching here would return the parent.
        View root = inflater.inflate(com.mingu.live.R.layout.metulive_item_decorator_dialog_decorator, parent, false);
        // Requires a non-null parent when attachToParent is true; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MetuliveItemDecoratorDialogDecoratorBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id set to the ID that failed. For example, a missing
        // tv_decorator_expired leaves id as R.id.tv_decorator_expired, and that resource name ends
        // the exception message.
        missingId: {
            id = com.mingu.live.R.id.iv_decorator_thumbnail;
            ImageView ivDecoratorThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivDecoratorThumbnail == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.tv_decorator_expired;
            TextView tvDecoratorExpired = ViewBindings.findChildViewById(rootView, id);
            if (tvDecoratorExpired == null) {
                break missingId;
            }

            // Succeeds only if rootView is a ConstraintLayout; a different root type throws
            // ClassCastException.
            return new MetuliveItemDecoratorDialogDecoratorBinding((ConstraintLayout) rootView, ivDecoratorThumbnail, tvDecoratorExpired);
        }
        // Converts the failed numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
