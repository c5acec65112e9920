/*
 * View-binding holder that keeps only the dialog's root ConstraintLayout and returns it from
 * getRoot. Its one constructor is private.
 */
package com.fensara.live.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogPariseLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DialogPariseLayoutBinding(@NonNull ConstraintLayout rootView2) {
        this.rootView = rootView2;
    }

}
