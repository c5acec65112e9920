/*
 * Declares the seven view references of the live rank screen, from the root ConstraintLayout
 * through the tab strip, pager and animated image, and stores them as final fields. Zero is passed
 * as the local field count because no observable data is tracked. No static inflate or bind
 * helpers are offered.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ActivityLiveRankBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Layer groupActivityRank;
    @NonNull
    public final SVGAImageView ivActivityRank;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ViewPager rankPager;
    /**
     * statusHeight is held as a plain View, so any view type at that id satisfies the subclass's
     * cast.
     */
    @NonNull
    public final View statusHeight;
    @NonNull
    public final SlidingTabLayout tabCategory;

    public ActivityLiveRankBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
        , Layer groupActivityRank
        , SVGAImageView ivActivityRank
        , ImageView ivBack
        , ViewPager rankPager
        , View statusHeight
        , SlidingTabLayout tabCategory
    ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.groupActivityRank = groupActivityRank;
        this.ivActivityRank = ivActivityRank;
        this.ivBack = ivBack;
        this.rankPager = rankPager;
        this.statusHeight = statusHeight;
        this.tabCategory = tabCategory;
    }
}
