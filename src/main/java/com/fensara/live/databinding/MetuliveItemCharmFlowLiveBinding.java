/*
 * Declares an abstract binding that exposes four text views and two plain views, all supplied by a
 * subclass. The constructor stores each argument in the field of the same name and passes 0
 * observed local fields to ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MetuliveItemCharmFlowLiveBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final TextView tvGifts;
    @NonNull
    public final TextView tvSupports;

    /**
     * Parameters take the four text views first and the two dividers last, which is not the order
     * the fields are declared in.
     */
    public MetuliveItemCharmFlowLiveBinding(Object bindingComponent, View root, TextView tvDetail,
                                            TextView tvDuration, TextView tvGifts, TextView tvSupports,
                                            View firstDivider, View secondDivider) {
        super(bindingComponent, root, 0);
        this.tvDetail = tvDetail;
        this.tvDuration = tvDuration;
        this.tvGifts = tvGifts;
        this.tvSupports = tvSupports;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }
}
