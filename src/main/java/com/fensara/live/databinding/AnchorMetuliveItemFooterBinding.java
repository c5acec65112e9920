/*
 * Abstract base for the footer item binding, exposing the root ConstraintLayout as rootLayout with
 * no bindable variables.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AnchorMetuliveItemFooterBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public AnchorMetuliveItemFooterBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
