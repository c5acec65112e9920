/*
 * Wraps this layout's root ConstraintLayout for view binding and returns it from getRoot. It holds
 * no child views, and its only constructor is private.
 */
package com.fensara.live.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogVideochatReconfirmBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;

    private DialogVideochatReconfirmBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
