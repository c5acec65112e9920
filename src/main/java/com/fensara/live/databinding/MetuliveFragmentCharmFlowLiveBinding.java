/*
 * Holds five views that a subclass takes from its mapped layout: a CoordinatorLayout, a
 * ComposeView, a text view and two plain views. The constructor stores each argument in the field
 * of the same name. Its parameter order differs from the order of the field declarations. It
 * passes 0 to ViewDataBinding as the observed local field count.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MetuliveFragmentCharmFlowLiveBinding extends ViewDataBinding {
    @NonNull
    public final View dividerHorizontal;
    @NonNull
    public final TextView giftsCharmsText;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final View timeBackgroundView;
    @NonNull
    public final ComposeView cvWeek;

    public MetuliveFragmentCharmFlowLiveBinding(Object bindingComponent, View root, CoordinatorLayout coordinatorLayout,
                                                ComposeView cvWeek, View timeBackgroundView, TextView giftsCharmsText, View dividerHorizontal) {
        super(bindingComponent, root, 0);
        this.coordinatorLayout = coordinatorLayout;
        this.cvWeek = cvWeek;
        this.timeBackgroundView = timeBackgroundView;
        this.giftsCharmsText = giftsCharmsText;
        this.dividerHorizontal = dividerHorizontal;
    }
}
