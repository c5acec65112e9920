/*
 * Holds the main screen's four typed views: the bottom navigation bar, the fragment tab container,
 * the floating coin image and the promotion pendant view. The constructor stores each reference
 * and tells the parent binding that zero observable fields are tracked. There are no bindable
 * variables and no static inflate or bind helpers.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.home.widget.FloatCoinImageView;
import com.fensara.live.biz.live.promotion.PromotionPendentView;
import com.fensara.live.widget.BottomNavigationBar;
import com.fensara.live.widget.FragmentTabContainer;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationBar bottomNav;
    @NonNull
    public final FragmentTabContainer tabContainer;
    @NonNull
    public final FloatCoinImageView floatCoinView;
    @NonNull
    public final PromotionPendentView promotionView;

    public ActivityMainBinding(Object _bindingComponent, View _root
        , BottomNavigationBar bottomNav
        , FragmentTabContainer tabContainer
        , FloatCoinImageView floatCoinView
        , PromotionPendentView promotionView
    ) {
        super(_bindingComponent, _root, 0);
        this.bottomNav = bottomNav;
        this.tabContainer = tabContainer;
        this.floatCoinView = floatCoinView;
        this.promotionView = promotionView;
    }
}
