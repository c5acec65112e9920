/*
 * Declares the view holder for the party live-room screen. It exposes thirty-two child views and
 * one bindable view model. The Impl subclass creates every view reference from a multi-root layout
 * and passes them through this constructor in declaration order. The view model is the only data
 * the layout binds. It is set through setViewModel, which marks the binding dirty and notifies
 * listeners, and the Impl reads it at click time to run the pending action. Direct writes to
 * mViewModel skip that bookkeeping.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.party.BasePartyRoomPatternViewModel;
import com.fensara.live.biz.live.party.widget.PartyInputToolBarWidget;
import com.fensara.live.biz.live.party.widget.PartyTopAuditoriumWidget;
import com.fensara.live.biz.live.party.widget.PartyUserInfoWidget;
import com.fensara.live.biz.live.party.widget.RoomMusicView;
import com.fensara.live.biz.live.party.widget.gift.PartyGiftView;
import com.fensara.live.biz.live.widget.PendantPagerWidget;
import com.fensara.live.biz.live.widget.PromotionView;
import com.fensara.live.biz.live.widget.liveroomfloatview.FloatingMagnetView;
import com.fensara.live.widget.StrokeTextView;
import com.youth.banner.Banner;

public abstract class MetulivePatternLivePartyRoomBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final PartyTopAuditoriumWidget topAuditoriumWidget;
    /**
     * bannerGame and bannerNew sit inside floatLayoutBannerGame and floatLayoutBannerNew, in the
     * sense that the Impl maps each banner from the slot right after its floating wrapper (26
     * after 25, 28 after 27).
     */
    @NonNull
    public final Banner bannerGame;
    @NonNull
    public final Banner bannerNew;
    @NonNull
    public final ImageView bgGamePendantWin;
    @NonNull
    public final ImageView btnCloseGamePendent;
    @NonNull
    public final AppCompatTextView charmButton;
    @NonNull
    public final ConstraintLayout topConstraintLayout;
    /**
     * cvGame is located by id, while composeViewSecond comes from a slot outside the id table and
     * has its tag cleared by the Impl. Both are Compose hosts embedded in this view tree.
     */
    @NonNull
    public final ComposeView cvGame;
    @NonNull
    public final ComposeView composeViewSecond;
    @NonNull
    public final FrameLayout gameContainerLayout;
    /**
     * Three FloatingMagnetView wrappers are declared. Each is a distinct view from the layout, so
     * code moving one does not affect the others.
     */
    @NonNull
    public final FloatingMagnetView floatLayoutBannerGame;
    @NonNull
    public final FloatingMagnetView floatLayoutBannerNew;
    @NonNull
    public final FloatingMagnetView floatLayoutGamePendant;
    @NonNull
    public final AppCompatTextView flowButton;
    @NonNull
    public final LinearLayout linearLayoutLeft;
    @NonNull
    public final LinearLayout linearLayoutRight;
    @NonNull
    public final PartyInputToolBarWidget inputToolBar;
    /**
     * The Impl attaches its generated click listener to this view during the first bind. A tap
     * then runs the current view model's onPendingAction if both are present.
     */
    @NonNull
    public final ImageView pendantClickView;
    @NonNull
    public final ImageView ivGamePendantResult;
    @NonNull
    public final PartyGiftView partyGiftView;
    @NonNull
    public final PendantPagerWidget pendentBottom;
    @NonNull
    public final PendantPagerWidget pendentTopFloat;
    @NonNull
    public final PromotionView reachPromotion;
    @NonNull
    public final RoomMusicView roomMusicView;
    @NonNull
    public final ConstraintLayout rootGamePendant;
    @NonNull
    public final TextView roomTitleText;
    /**
     * tvGamePendantTimes is a StrokeTextView, unlike the plain TextView status and subtitle
     * fields, so code that needs its stroke drawing must use this field's type.
     */
    @NonNull
    public final StrokeTextView tvGamePendantTimes;
    @NonNull
    public final TextView tvGameStatusDesc;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final PartyUserInfoWidget partyUserInfoWidget;
    /**
     * containerView is the view in slot 0, kept as a plain View, and it is a separate field from
     * the binding root that the Impl takes from the first element of the roots array.
     */
    @NonNull
    public final View containerView;
    /**
     * viewBottomStub is typed as a plain View and is found by id.
     */
    @NonNull
    public final View viewBottomStub;

    /**
     * Public and bindable, but only setViewModel raises the dirty bit and sends the change
     * notification. Assigning the field directly leaves those undone, though the click callback
     * still reads the new value.
     */
    @Bindable
    public BasePartyRoomPatternViewModel mViewModel;

    public MetulivePatternLivePartyRoomBinding(Object _bindingComponent, View _root,
        PartyTopAuditoriumWidget topAuditoriumWidget, Banner bannerGame, Banner bannerNew,
        ImageView bgGamePendantWin, ImageView btnCloseGamePendent, AppCompatTextView charmButton,
        ConstraintLayout topConstraintLayout, ComposeView cvGame, ComposeView composeViewSecond,
        FrameLayout gameContainerLayout, FloatingMagnetView floatLayoutBannerGame,
        FloatingMagnetView floatLayoutBannerNew, FloatingMagnetView floatLayoutGamePendant,
        AppCompatTextView flowButton, LinearLayout linearLayoutLeft, LinearLayout linearLayoutRight,
        PartyInputToolBarWidget inputToolBar, ImageView pendantClickView,
        ImageView ivGamePendantResult, PartyGiftView partyGiftView, PendantPagerWidget pendentBottom,
        PendantPagerWidget pendentTopFloat, PromotionView reachPromotion,
        RoomMusicView roomMusicView, ConstraintLayout rootGamePendant, TextView roomTitleText,
        StrokeTextView tvGamePendantTimes, TextView tvGameStatusDesc, TextView tvSubtitle,
        PartyUserInfoWidget partyUserInfoWidget, View containerView, View viewBottomStub) {
        // No observable local fields are tracked. The view model is plain data and is re-read
        // where it is used, never observed.
        super(_bindingComponent, _root, 0);
        this.topAuditoriumWidget = topAuditoriumWidget;
        this.bannerGame = bannerGame;
        this.bannerNew = bannerNew;
        this.bgGamePendantWin = bgGamePendantWin;
        this.btnCloseGamePendent = btnCloseGamePendent;
        this.charmButton = charmButton;
        this.topConstraintLayout = topConstraintLayout;
        this.cvGame = cvGame;
        this.composeViewSecond = composeViewSecond;
        this.gameContainerLayout = gameContainerLayout;
        this.floatLayoutBannerGame = floatLayoutBannerGame;
        this.floatLayoutBannerNew = floatLayoutBannerNew;
        this.floatLayoutGamePendant = floatLayoutGamePendant;
        this.flowButton = flowButton;
        this.linearLayoutLeft = linearLayoutLeft;
        this.linearLayoutRight = linearLayoutRight;
        this.inputToolBar = inputToolBar;
        this.pendantClickView = pendantClickView;
        this.ivGamePendantResult = ivGamePendantResult;
        this.partyGiftView = partyGiftView;
        this.pendentBottom = pendentBottom;
        this.pendentTopFloat = pendentTopFloat;
        this.reachPromotion = reachPromotion;
        this.roomMusicView = roomMusicView;
        this.rootGamePendant = rootGamePendant;
        this.roomTitleText = roomTitleText;
        this.tvGamePendantTimes = tvGamePendantTimes;
        this.tvGameStatusDesc = tvGameStatusDesc;
        this.tvSubtitle = tvSubtitle;
        this.partyUserInfoWidget = partyUserInfoWidget;
        this.containerView = containerView;
        this.viewBottomStub = viewBottomStub;
    }

    /**
     * A null view model is accepted. Clicks on pendantClickView then do nothing, because the
     * callback checks for null before reading onPendingAction.
     */
    @Nullable
    public BasePartyRoomPatternViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable BasePartyRoomPatternViewModel viewModel);

    @NonNull
    public static MetulivePatternLivePartyRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetulivePatternLivePartyRoomBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_pattern_live_party_room, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetulivePatternLivePartyRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetulivePatternLivePartyRoomBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_pattern_live_party_room, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetulivePatternLivePartyRoomBinding bind(@NonNull View view) {
        return (MetulivePatternLivePartyRoomBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_pattern_live_party_room);
    }
}
