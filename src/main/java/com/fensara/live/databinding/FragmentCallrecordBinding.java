/*
 * Wraps this layout's root LinearLayout for view binding, returns it from getRoot and holds no
 * child views.
 */
package com.fensara.live.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentCallrecordBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout rootView;

    private FragmentCallrecordBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
