/*
 * Declares the typed view fields for FragmentAnchorCharmsBindingImpl, three tab labels and a
 * ViewPager2, all fixed at construction.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentAnchorCharmsBinding extends ViewDataBinding {
    @NonNull
    public final TextView dailyTab;
    @NonNull
    public final TextView liveDataTab;
    @NonNull
    public final TextView weeklyTab;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Passes 0 as ViewDataBinding's local field count, so no observable fields are tracked; the
     * four views come from the subclass's slot array.
     */
    public FragmentAnchorCharmsBinding(Object _bindingComponent, View _root, TextView dailyTab,
            TextView liveDataTab, TextView weeklyTab, ViewPager2 viewPager) {
        super(_bindingComponent, _root, 0);
        this.dailyTab = dailyTab;
        this.liveDataTab = liveDataTab;
        this.weeklyTab = weeklyTab;
        this.viewPager = viewPager;
    }
}
