/*
 * Holds the feedback layout's back icon, tab strip and ViewPager2 as final fields assigned once in
 * the constructor. The arguments line up with the fields in declaration order. Passing 0 to
 * ViewDataBinding means no observable local fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * This class does not link this pager to tabLayout; any pairing between them is left to the
     * code that uses the binding.
     */
    @NonNull
    public final ViewPager2 feedbackPager;

    public ActivityFeedbackBinding(
            Object _bindingComponent,
            View _root,
            ImageView ivBack,
            TabLayout tabLayout,
            ViewPager2 feedbackPager
    ) {
        super(_bindingComponent, _root, 0);
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.feedbackPager = feedbackPager;
    }
}
