/*
 * Abstract binding for the PK layout that exposes its root ConstraintLayout as clPkRoot. The 0
 * passed to super means no observable fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAnchorStreamPkBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clPkRoot;

    public FragmentAnchorStreamPkBinding(Object _bindingComponent, View _root, ConstraintLayout clPkRoot) {
        super(_bindingComponent, _root, 0);
        this.clPkRoot = clPkRoot;
    }

}
