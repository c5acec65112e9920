/*
 * Holds final references to the charm-to-diamond screen's views: a list of charm options, the
 * daily count and amount limit rows with their labels, a limit tip and a reseller row. The
 * subclass supplies each view from its mapped array in this constructor's order. The 0 passed to
 * super means no observable fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentCharmToDiamondBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llDiamondReseller;
    @NonNull
    public final LinearLayout llLimitAmount;
    @NonNull
    public final LinearLayout llLimitCount;
    @NonNull
    public final LinearLayout llLimitTip;
    @NonNull
    public final RecyclerView rvCharm;
    @NonNull
    public final TextView tvDailyAmount;
    @NonNull
    public final TextView tvDailyAmountLabel;
    @NonNull
    public final TextView tvDailyCount;
    @NonNull
    public final TextView tvDailyCountLabel;
    @NonNull
    public final TextView tvLimitTip;

    /**
     * Four LinearLayouts and five TextViews share types, so misordered arguments compile and bind
     * the wrong views.
     */
    public FragmentCharmToDiamondBinding(Object _bindingComponent, View _root, LinearLayout llDiamondReseller, LinearLayout llLimitAmount, LinearLayout llLimitCount, LinearLayout llLimitTip, RecyclerView rvCharm, TextView tvDailyAmount, TextView tvDailyAmountLabel, TextView tvDailyCount, TextView tvDailyCountLabel, TextView tvLimitTip) {
        super(_bindingComponent, _root, 0);
        this.llDiamondReseller = llDiamondReseller;
        this.llLimitAmount = llLimitAmount;
        this.llLimitCount = llLimitCount;
        this.llLimitTip = llLimitTip;
        this.rvCharm = rvCharm;
        this.tvDailyAmount = tvDailyAmount;
        this.tvDailyAmountLabel = tvDailyAmountLabel;
        this.tvDailyCount = tvDailyCount;
        this.tvDailyCountLabel = tvDailyCountLabel;
        this.tvLimitTip = tvLimitTip;
    }

}
