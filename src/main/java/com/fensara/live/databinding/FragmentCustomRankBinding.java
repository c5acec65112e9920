/*
 * Wraps this layout's root FrameLayout for view binding, returns it from getRoot and holds no
 * child views.
 */
package com.fensara.live.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentCustomRankBinding implements ViewBinding {
    
    @NonNull
    private final FrameLayout rootView;

    private FragmentCustomRankBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
