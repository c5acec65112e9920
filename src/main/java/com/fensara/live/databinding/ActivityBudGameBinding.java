/*
 * Exposes the layout's single game container FrameLayout as a final field set once in the
 * constructor. Passing 0 to ViewDataBinding means no observable local fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBudGameBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout gameContainer;
    public ActivityBudGameBinding(
            Object _bindingComponent,
            View _root,
            FrameLayout gameContainer
    ) {
        super(_bindingComponent, _root, 0);
        this.gameContainer = gameContainer;
    }
}
