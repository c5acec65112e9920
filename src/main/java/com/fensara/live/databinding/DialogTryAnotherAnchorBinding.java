/*
 * View-binding holder that keeps only the dialog's root LinearLayout and returns it from getRoot.
 * Its one constructor is private.
 */
package com.fensara.live.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogTryAnotherAnchorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private DialogTryAnotherAnchorBinding(@NonNull LinearLayout rootView2) {
        this.rootView = rootView2;
    }

}
