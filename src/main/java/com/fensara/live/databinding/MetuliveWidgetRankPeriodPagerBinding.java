/*
 * Declares the binding type for the metulive_widget_rank_period_pager layout and holds its
 * ViewPager and tab RecyclerView. The static inflate and bind methods pass that layout id and the
 * default binding component to ViewDataBinding, which builds the concrete binding.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;

public abstract class MetuliveWidgetRankPeriodPagerBinding extends androidx.databinding.ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public MetuliveWidgetRankPeriodPagerBinding(java.lang.Object _bindingComponent, android.view.View _root,
        androidx.viewpager.widget.ViewPager rankList,
        androidx.recyclerview.widget.RecyclerView tabList) {
        // The 0 local-field count means nothing observable is tracked, matching LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.rankList = rankList;
        this.tabList = tabList;
    }
    @NonNull
    public final androidx.viewpager.widget.ViewPager rankList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tabList;

    @NonNull
    public static MetuliveWidgetRankPeriodPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<MetuliveWidgetRankPeriodPagerBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_rank_period_pager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveWidgetRankPeriodPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent here, so the inflated root is not attached and its layout parameters
        // are not resolved against any container.
        return ViewDataBinding.<MetuliveWidgetRankPeriodPagerBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_rank_period_pager, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveWidgetRankPeriodPagerBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new tree.
        return (MetuliveWidgetRankPeriodPagerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_widget_rank_period_pager);
    }
}
