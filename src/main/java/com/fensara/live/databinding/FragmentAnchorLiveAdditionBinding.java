/*
 * Declares the typed view handles for the anchor's live-room overlay layout, so fragment code can
 * reach each widget through a named final field instead of looking it up by id. A generated
 * subclass finds the views and passes them up through the single constructor, which stores them
 * once. From then on the fields never change. One field holds the binding of an included layout
 * rather than a plain view, so its children are reached through that nested binding.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.live.audio.LiveConnectContainerView;
import com.live.widget.AnchorInputToolBarButtonWidget;
import com.fensara.live.biz.live.party.widget.PartyTopAuditoriumWidget;
import com.fensara.live.biz.live.party.widget.RoomMusicView;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

/**
 * Abstract binding for the overlay layout; every field is assigned exactly once in the constructor
 * and is marked non-null.
 */
public abstract class FragmentAnchorLiveAdditionBinding extends ViewDataBinding {
    @NonNull
    public final PartyTopAuditoriumWidget auditoriumWidget;
    @NonNull
    public final LiveConnectContainerView ccvUserView;
    @NonNull
    public final AppCompatTextView charmingButton;
    @NonNull
    public final ConstraintLayout taskPendantLayout;
    @NonNull
    public final ComposeView gameComposeView;
    @NonNull
    public final ComposeView luckyBagComposeView;
    @NonNull
    public final FrameLayout userTaskLayout;
    /**
     * Nested binding for the included micro-off layout; its own fields give access to the views
     * inside that include.
     */
    @NonNull
    public final IncludeLiveRoomAnchorMicroOffBinding microOffInclude;
    @NonNull
    public final AnchorInputToolBarButtonWidget inputBar;
    @NonNull
    public final MutilAvaterWidget avatarWidget;
    @NonNull
    public final ImageView ccvExpandIcon;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LinearLayout rankLayout;
    @NonNull
    public final AppCompatTextView rankButton;
    @NonNull
    public final AppCompatTextView rankNumberText;
    @NonNull
    public final RoomMusicView roomMusicWidget;
    @NonNull
    public final TextView liveIdText;
    @NonNull
    public final TextView onlineCountText;
    @NonNull
    public final TextView chatRoomText;
    @NonNull
    public final View pattenBackground;

    /**
     * Parameters are positional and must stay in the same order as the fields below, because the
     * subclass passes values from fixed array slots; swapping two views of the same type would
     * still compile.
     */
    public FragmentAnchorLiveAdditionBinding(Object obj, View view, PartyTopAuditoriumWidget partyTopAuditoriumWidget, LiveConnectContainerView liveConnectContainerView, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout, ComposeView composeView, ComposeView composeView2, FrameLayout frameLayout, IncludeLiveRoomAnchorMicroOffBinding includeLiveRoomAnchorMicroOffBinding, AnchorInputToolBarButtonWidget anchorInputToolBarButtonWidget, MutilAvaterWidget mutilAvaterWidget, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, RoomMusicView roomMusicView, TextView textView, TextView textView2, TextView textView3, View view2) {
        // The final 0 is the count of observable local fields, so this binding never registers
        // change listeners on model objects.
        super(obj, view, 0);
        this.auditoriumWidget = partyTopAuditoriumWidget;
        this.ccvUserView = liveConnectContainerView;
        this.charmingButton = appCompatTextView;
        this.taskPendantLayout = constraintLayout;
        this.gameComposeView = composeView;
        this.luckyBagComposeView = composeView2;
        this.userTaskLayout = frameLayout;
        this.microOffInclude = includeLiveRoomAnchorMicroOffBinding;
        this.inputBar = anchorInputToolBarButtonWidget;
        this.avatarWidget = mutilAvaterWidget;
        this.ccvExpandIcon = imageView;
        this.closeButton = imageView2;
        this.rankLayout = linearLayout;
        this.rankButton = appCompatTextView2;
        this.rankNumberText = appCompatTextView3;
        this.roomMusicWidget = roomMusicView;
        this.liveIdText = textView;
        this.onlineCountText = textView2;
        this.chatRoomText = textView3;
        this.pattenBackground = view2;
    }
}
