/*
 * Base binding for an income-flow row. It holds the gift type icon, the root layout and three gift
 * labels, which a subclass supplies in constructor order: icon, root, count, income, name.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MetuliveItemIncomeflowBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final ImageView giftTypeIcon;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView giftCountText;

    @NonNull
    public final TextView giftIncomeText;

    @NonNull
    public final TextView giftNameText;

    public MetuliveItemIncomeflowBinding(Object obj, View view, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3) {
        // Zero observable fields are tracked, so only invalidation marks this binding dirty.
        super(obj, view, 0);
        this.giftTypeIcon = imageView;
        this.rootLayout = constraintLayout;
        this.giftCountText = textView;
        this.giftIncomeText = textView2;
        this.giftNameText = textView3;
    }

    @NonNull
    public static MetuliveItemIncomeflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveItemIncomeflowBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_incomeflow, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveItemIncomeflowBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveItemIncomeflowBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_incomeflow, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveItemIncomeflowBinding bind(@NonNull View view) {
        return (MetuliveItemIncomeflowBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_item_incomeflow);
    }
}
