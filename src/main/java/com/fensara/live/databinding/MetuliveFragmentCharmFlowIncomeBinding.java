/*
 * Holds four views that a subclass picks out of a mapped layout: two text views and two plain
 * views. The constructor stores each view it is given and passes 0 to ViewDataBinding as the
 * number of observed local fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MetuliveFragmentCharmFlowIncomeBinding extends ViewDataBinding {
    @NonNull
    public final View dividerHorizontal;
    @NonNull
    public final View dividerVertical;
    @NonNull
    public final TextView totalEarningsText;
    @NonNull
    public final TextView totalWithdrawText;

    public MetuliveFragmentCharmFlowIncomeBinding(Object bindingComponent, View root, TextView totalEarningsText,
                                                  TextView totalWithdrawText, View dividerHorizontal, View dividerVertical) {
        super(bindingComponent, root, 0);
        this.totalEarningsText = totalEarningsText;
        this.totalWithdrawText = totalWithdrawText;
        this.dividerHorizontal = dividerHorizontal;
        this.dividerVertical = dividerVertical;
    }
}
