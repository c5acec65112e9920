/*
 * View-binding holder that keeps only the dialog's root RelativeLayout and returns it from
 * getRoot. Its one constructor is private.
 */
package com.fensara.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogTripartiteLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private DialogTripartiteLayoutBinding(@NonNull RelativeLayout rootView2) {
        this.rootView = rootView2;
    }

}
