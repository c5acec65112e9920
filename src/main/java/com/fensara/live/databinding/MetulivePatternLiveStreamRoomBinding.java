/*
 * Declares the abstract binding for the live stream room layout. Its public final fields hold the
 * views that a subclass constructor passes in, and mViewModel holds the single bindable variable.
 * Callers get an instance from one of the two inflate methods or from bind. Each hands this
 * layout's id and the default binding component to ViewDataBinding, which creates the concrete
 * binding. The subclass supplies setViewModel and decides how view clicks reach the view model.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.pattern.viewmodel.BasePatternViewModel;
import com.fensara.live.biz.live.widget.AuditoriumWidget;
import com.fensara.live.biz.live.widget.InputToolBarWidget;
import com.fensara.live.biz.live.widget.PendantPagerWidget;
import com.fensara.live.biz.live.widget.PromotionView;
import com.fensara.live.biz.live.widget.UserInfoWidget;
import com.fensara.live.biz.live.widget.liveroomfloatview.FloatingMagnetView;
import com.youth.banner.Banner;

public abstract class MetulivePatternLiveStreamRoomBinding extends ViewDataBinding {
    /**
     * A blank final that the static block below sets to 0, so it is assigned exactly once during
     * class initialization.
     */
    public static final int DEFAULT_VALUE;

    /**
     * getViewModel reads this field. The subclass writes it in setViewModel and then schedules a
     * rebind, so assigning the public field directly skips that rebind.
     */
    @Bindable
    public BasePatternViewModel mViewModel;

    @NonNull
    public final AuditoriumWidget auditorium;
    
    @NonNull
    public final Banner bannerGame;
    
    @NonNull
    public final Banner bannerBottom;
    
    @NonNull
    public final Banner pendantBanner;
    
    @NonNull
    public final AppCompatTextView charmButton;
    
    @NonNull
    public final FloatingMagnetView floatLayout;
    
    @NonNull
    public final AppCompatTextView actionText;
    
    @NonNull
    public final LinearLayout bottomLayout;
    
    @NonNull
    public final InputToolBarWidget inputToolBar;
    
    @NonNull
    public final ImageView iconImage;
    
    @NonNull
    public final PendantPagerWidget pendantPager;
    
    @NonNull
    public final PendantPagerWidget floatPendantPager;
    
    @NonNull
    public final AppCompatTextView bottomText;
    
    @NonNull
    public final PromotionView promotionView;
    
    @NonNull
    public final LinearLayout linearContainer;
    
    @NonNull
    public final TextView onlineCountText;
    
    @NonNull
    public final UserInfoWidget userInfoWidget;
    
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatTextView rankText;

    @NonNull
    public final View overlayView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Stores each view it is given in the matching final field. The 0 passed to super declares no
     * observable local fields, which is why the subclass's onFieldChange never marks anything
     * dirty.
     */
    public MetulivePatternLiveStreamRoomBinding(Object _bindingComponent, View _root,
        AuditoriumWidget auditorium, Banner bannerGame, Banner bannerBottom, Banner pendantBanner,
        AppCompatTextView charmButton, FloatingMagnetView floatLayout, AppCompatTextView actionText,
        LinearLayout bottomLayout, InputToolBarWidget inputToolBar, ImageView iconImage,
        PendantPagerWidget pendantPager, PendantPagerWidget floatPendantPager,
        AppCompatTextView bottomText, PromotionView promotionView, LinearLayout linearContainer,
        TextView onlineCountText, UserInfoWidget userInfoWidget, View rootView,
        AppCompatTextView rankText, View overlayView) {
        super(_bindingComponent, _root, 0);
        this.auditorium = auditorium;
        this.bannerGame = bannerGame;
        this.bannerBottom = bannerBottom;
        this.pendantBanner = pendantBanner;
        this.charmButton = charmButton;
        this.floatLayout = floatLayout;
        this.actionText = actionText;
        this.bottomLayout = bottomLayout;
        this.inputToolBar = inputToolBar;
        this.iconImage = iconImage;
        this.pendantPager = pendantPager;
        this.floatPendantPager = floatPendantPager;
        this.bottomText = bottomText;
        this.promotionView = promotionView;
        this.linearContainer = linearContainer;
        this.onlineCountText = onlineCountText;
        this.userInfoWidget = userInfoWidget;
        this.rootView = rootView;
        this.rankText = rankText;
        this.overlayView = overlayView;
    }

    /**
     * May be null until setViewModel has been called.
     */
    @Nullable
    public BasePatternViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable BasePatternViewModel viewModel);

    /**
     * With attachToRoot true, the inflated views are added to root. Otherwise root only supplies
     * layout parameters and the caller must add the view.
     */
    @NonNull
    public static MetulivePatternLiveStreamRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetulivePatternLiveStreamRoomBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_pattern_live_stream_room, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container until
     * the caller adds it somewhere.
     */
    @NonNull
    public static MetulivePatternLiveStreamRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetulivePatternLiveStreamRoomBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_pattern_live_stream_room, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from this layout, because the result is cast straight to this type.
     */
    public static MetulivePatternLiveStreamRoomBinding bind(@NonNull View view) {
        return (MetulivePatternLiveStreamRoomBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_pattern_live_stream_room);
    }

 /**
  * Returns the bannerGame field itself, so both names refer to one Banner instance.
  */
 @NonNull
 public Banner getBannerTop() {
  return bannerGame;
 }
}
