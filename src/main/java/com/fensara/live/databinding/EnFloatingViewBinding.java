/*
 * Wraps this layout's root ConstraintLayout for view binding and returns it from getRoot. It holds
 * no child views and has only a private constructor.
 */
package com.fensara.live.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EnFloatingViewBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;

    private EnFloatingViewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
