/*
 * Holds the arrow and type label of a decorator tab item, built by inflating the tab layout or by
 * wrapping an existing root. inflate inflates without attaching, optionally adds the root to
 * parent, and then calls bind. bind looks up the arrow and then the label by ID, throwing a
 * NullPointerException with the resource name of the first one missing.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MetuliveItemDecoratorDialogTabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivDecoratorArrow;

    @NonNull
    public final TextView tvDecoratorType;

    public MetuliveItemDecoratorDialogTabBinding(@NonNull LinearLayout rootLayout,
        @NonNull ImageView ivDecoratorArrow, @NonNull TextView tvDecoratorType) {
        this.rootLayout = rootLayout;
        this.ivDecoratorArrow = ivDecoratorArrow;
        this.tvDecoratorType = tvDecoratorType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MetuliveItemDecoratorDialogTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the returned root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MetuliveItemDecoratorDialogTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps the returned view as the tab's own root, which bind
        // casts to LinearLayout.
        View root = inflater.inflate(com.mingu.live.R.layout.metulive_item_decorator_dialog_tab, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MetuliveItemDecoratorDialogTabBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup jumps to the shared error path, with id naming the view it failed
        // on. For example, a missing iv_decorator_arrow stops the search before tv_decorator_type
        // is tried.
        missingId: {
            id = com.mingu.live.R.id.iv_decorator_arrow;
            ImageView ivDecoratorArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDecoratorArrow == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.tv_decorator_type;
            TextView tvDecoratorType = ViewBindings.findChildViewById(rootView, id);
            if (tvDecoratorType == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout; any other type throws ClassCastException
            // here.
            return new MetuliveItemDecoratorDialogTabBinding((LinearLayout) rootView, ivDecoratorArrow, tvDecoratorType);
        }
        // Builds the error message from the resource name of the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
