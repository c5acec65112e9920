/*
 * Checks an included support row and wraps its root FrameLayout. bind confirms that iv_avatar and
 * tv_sort exist under the given view and throws NullPointerException naming the first missing ID.
 * The child views are not kept, so getRoot is the only handle.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mingu.live.R;
import com.fensara.live.widget.RoundTextView;

public final class MetuliveItemCharmFlowLiveItemSupportBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public MetuliveItemCharmFlowLiveItemSupportBinding(@NonNull FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MetuliveItemCharmFlowLiveItemSupportBinding bind(@NonNull View view) {
        // Order matters: iv_avatar is checked first, so a row missing both views reports only
        // iv_avatar.
        if (((ImageFilterView) ViewBindings.findChildViewById(view, R.id.iv_avatar)) != null) {
            if (((RoundTextView) ViewBindings.findChildViewById(view, R.id.tv_sort)) != null) {
                // The cast throws ClassCastException if the view is not a FrameLayout.
                return new MetuliveItemCharmFlowLiveItemSupportBinding((FrameLayout) view);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_sort)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_avatar)));
    }
}
