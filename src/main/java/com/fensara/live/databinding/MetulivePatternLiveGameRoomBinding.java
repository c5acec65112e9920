/*
 * Declares the views of the game live-room layout, from the auditorium, banners and pendant pagers
 * to the bottom bar, input toolbar and user info widget, together with the bindable view model
 * that the click handlers use. The concrete subclass maps the views from one or more roots and
 * passes all fifteen to the constructor, which only stores them. The model is set through the
 * abstract setViewModel and read back through getViewModel, and no inflate or bind factory is
 * declared here.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.game.views.InputGameToolBarWidget;
import com.fensara.live.biz.live.pattern.viewmodel.BasePatternViewModel;
import com.fensara.live.biz.live.widget.AuditoriumWidget;
import com.fensara.live.biz.live.widget.PendantPagerWidget;
import com.fensara.live.biz.live.widget.PromotionView;
import com.fensara.live.biz.live.widget.UserInfoWidget;
import com.fensara.live.biz.live.widget.liveroomfloatview.FloatingMagnetView;
import com.youth.banner.Banner;

public abstract class MetulivePatternLiveGameRoomBinding extends ViewDataBinding {
    @NonNull
    public final AuditoriumWidget auditorium;
    @NonNull
    public final Banner bannerReach;
    @NonNull
    public final AppCompatTextView charmButton;
    @NonNull
    public final FloatingMagnetView floatLayout;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final InputGameToolBarWidget inputToolBar;
    @NonNull
    public final ImageView liveIcon;
    @NonNull
    public final PendantPagerWidget llBannerInRoom;
    @NonNull
    public final PendantPagerWidget bannerReachLivePendant;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final PromotionView promotionView;
    @NonNull
    public final LinearLayout rightBtns;
    @NonNull
    public final TextView tvOnlineCount;
    @NonNull
    public final UserInfoWidget userInfo;
    /**
     * This is not the binding's root: the subclass fills it from mapped slot 0, while the root
     * passed to the parent is the first of the root views.
     */
    @NonNull
    public final View rootView;
    /**
     * Read when a click happens, and while it is null the clicks do nothing.
     */
    @Bindable
    public BasePatternViewModel mViewModel;
    public MetulivePatternLiveGameRoomBinding(Object _bindingComponent, View _root,  AuditoriumWidget auditorium,  Banner bannerReach,  AppCompatTextView charmButton,  FloatingMagnetView floatLayout,  LinearLayout llBottom,  InputGameToolBarWidget inputToolBar,  ImageView liveIcon,  PendantPagerWidget llBannerInRoom,  PendantPagerWidget bannerReachLivePendant,  AppCompatTextView titleText,  PromotionView promotionView,  LinearLayout rightBtns,  TextView tvOnlineCount,  UserInfoWidget userInfo,  View rootView) {
        // With no observable fields registered, changes made inside the view model never trigger a
        // rebind of this layout.
        super(_bindingComponent, _root, 0);
        this.auditorium = auditorium;
        this.bannerReach = bannerReach;
        this.charmButton = charmButton;
        this.floatLayout = floatLayout;
        this.llBottom = llBottom;
        this.inputToolBar = inputToolBar;
        this.liveIcon = liveIcon;
        this.llBannerInRoom = llBannerInRoom;
        this.bannerReachLivePendant = bannerReachLivePendant;
        this.titleText = titleText;
        this.promotionView = promotionView;
        this.rightBtns = rightBtns;
        this.tvOnlineCount = tvOnlineCount;
        this.userInfo = userInfo;
        this.rootView = rootView;
    }
    public static final int noIncludeIndex=0;

    @Nullable
    public BasePatternViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass stores the model, marks it dirty and notifies under BR.pattern.
     */
    public abstract void setViewModel(@Nullable BasePatternViewModel viewModel);
}
