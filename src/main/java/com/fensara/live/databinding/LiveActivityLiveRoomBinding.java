/*
 * Declares typed handles for the live-room activity layout. Twenty-two views (layers, covers,
 * buttons, gift animation players and entry banners) come in once through the constructor and are
 * kept in final public fields, so screen code reaches them without lookups. The setter for the
 * bound activity is abstract here; the concrete binding implements it along with the view lookup.
 * Every view must already be resolved when the constructor runs, because the fields cannot be
 * reassigned afterwards.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.LiveRoomActivity;
import com.fensara.live.biz.live.chatpad.RoomChatPadLayerView;
import com.fensara.live.biz.live.vapplayer.AnimView;
import com.fensara.live.biz.live.widget.CoverBlurView;
import com.fensara.live.biz.live.widget.EnterItemView;
import com.fensara.live.biz.live.widget.HostlessEnterView;

public abstract class LiveActivityLiveRoomBinding extends ViewDataBinding {

    @Bindable
    public LiveRoomActivity liveRoomActivity;

    @NonNull public final FrameLayout clearScreenLayer;
    @NonNull public final ImageView backButton;
    @NonNull public final RoomChatPadLayerView chatPad;
    @NonNull public final EnterItemView enterItemView;
    @NonNull public final FrameLayout cleanRoot;
    @NonNull public final FrameLayout endingContainer;
    @NonNull public final FrameLayout loadingLayer;
    @NonNull public final ImageView closeButton;
    @NonNull public final FrameLayout anchorLeaveLayer;
    @NonNull public final HostlessEnterView hostlessItemView;
    @NonNull public final ImageView coverBg;
    @NonNull public final ImageView leaveCover;
    @NonNull public final FrameLayout matchSuccessLayer;
    @NonNull public final CoverBlurView nextCover;
    @NonNull public final FrameLayout rootLayout;
    @NonNull public final FrameLayout streamLayer;
    @NonNull public final SVGAImageView svgGift;
    @NonNull public final SVGAImageView svgaLiveCallGift;
    @NonNull public final CoverBlurView topCover;
    @NonNull public final TextView anchorLeaveHint;
    @NonNull public final AnimView vapView;
    @NonNull public final FrameLayout patternContainer;

    /**
     * The parameter order is the contract with the concrete binding, which passes views cast from
     * its binding array in exactly this sequence. Swapping two arguments of the same type, such as
     * two FrameLayouts, still compiles but wires the wrong view into the field.
     */
    public LiveActivityLiveRoomBinding(Object bindingComponent, View root,
            @NonNull FrameLayout clearScreenLayer,
            @NonNull ImageView backButton,
            @NonNull RoomChatPadLayerView chatPad,
            @NonNull EnterItemView enterItemView,
            @NonNull FrameLayout cleanRoot,
            @NonNull FrameLayout endingContainer,
            @NonNull FrameLayout loadingLayer,
            @NonNull ImageView closeButton,
            @NonNull FrameLayout anchorLeaveLayer,
            @NonNull HostlessEnterView hostlessItemView,
            @NonNull ImageView coverBg,
            @NonNull ImageView leaveCover,
            @NonNull FrameLayout matchSuccessLayer,
            @NonNull CoverBlurView nextCover,
            @NonNull FrameLayout rootLayout,
            @NonNull FrameLayout streamLayer,
            @NonNull SVGAImageView svgGift,
            @NonNull SVGAImageView svgaLiveCallGift,
            @NonNull CoverBlurView topCover,
            @NonNull TextView anchorLeaveHint,
            @NonNull AnimView vapView,
            @NonNull FrameLayout patternContainer) {
        // The 0 tells ViewDataBinding how many observable local fields this binding tracks; none
        // are tracked, so no per-field change listeners are registered.
        super(bindingComponent, root, 0);
        this.clearScreenLayer      = clearScreenLayer;
        this.backButton          = backButton;
        this.chatPad             = chatPad;
        this.enterItemView       = enterItemView;
        this.cleanRoot           = cleanRoot;
        this.endingContainer             = endingContainer;
        this.loadingLayer    = loadingLayer;
        this.closeButton         = closeButton;
        this.anchorLeaveLayer    = anchorLeaveLayer;
        this.hostlessItemView    = hostlessItemView;
        this.coverBg             = coverBg;
        this.leaveCover          = leaveCover;
        this.matchSuccessLayer   = matchSuccessLayer;
        this.nextCover           = nextCover;
        this.rootLayout           = rootLayout;
        this.streamLayer         = streamLayer;
        this.svgGift             = svgGift;
        this.svgaLiveCallGift    = svgaLiveCallGift;
        this.topCover            = topCover;
        this.anchorLeaveHint          = anchorLeaveHint;
        this.vapView             = vapView;
        this.patternContainer         = patternContainer;
    }

    /**
     * The concrete binding stores the activity, sets dirty bit 1, notifies property listeners and
     * requests a rebind. Null is accepted, and with null both button clicks do nothing.
     */
    public abstract void setLiveRoomActivity(@Nullable LiveRoomActivity liveRoomActivity);

    /**
     * Returns the anchor-leave layer itself, not a wrapper. In the concrete binding this is the
     * view with id group_anchor_leave, which sits in slot 4 of the binding array.
     */
    @NonNull
    public FrameLayout getGroupAnchorLeave() {
        return anchorLeaveLayer;
    }
}
