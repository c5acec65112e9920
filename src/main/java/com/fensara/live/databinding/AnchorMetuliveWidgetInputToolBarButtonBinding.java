/*
 * Declares typed references to the views of an input tool bar layout: the menu and task buttons,
 * the gift and task red dots, the message field and send button, the banner and the barrage type
 * labels. It also holds the bindable listener that the subclass's click callbacks read, and it
 * declares the abstract methods the subclass implements. The subclass finds and casts the views
 * itself, then passes them to the constructor in the order of its parameter list. Every reference
 * is final, so a view cannot be swapped after construction.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.live.widget.InputToolBarButtonWidgetListener;

public abstract class AnchorMetuliveWidgetInputToolBarButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    static {
        DEFAULT_ID = 0;
    }

    @NonNull
    public final android.widget.FrameLayout groupInput;
    @NonNull
    public final android.widget.FrameLayout groupRealInput;
    @NonNull
    public final android.widget.FrameLayout groupBarrage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMenu;
    @NonNull
    public final com.fensara.live.widget.RoundTextView taskBtn;
    @NonNull
    public final android.widget.FrameLayout flConnectBtn;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView giftListButton;
    @NonNull
    public final android.widget.LinearLayout llTaskGuide;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat sendLayout;
    @NonNull
    public final android.widget.LinearLayout llInput;
    @NonNull
    public final android.widget.EditText etMessage;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivGiftReddot;
    @NonNull
    public final com.youth.banner.Banner bannerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivGiftRedDot;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivPk;
    @NonNull
    public final android.widget.LinearLayout llGuide;
    @NonNull
    public final android.widget.ImageView sendButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSendButton;
    @NonNull
    public final android.widget.TextView tvBarragePlatformRoom;
    @NonNull
    public final android.widget.TextView tvBarragePlatform;
    @NonNull
    public final android.widget.TextView tvFlyingComment;
    /**
     * The listener is read when a click happens rather than copied into the views. Replacing it
     * therefore redirects the menu and platform clicks at once with no rebind, and null makes
     * those clicks do nothing.
     */
    @Bindable
    public InputToolBarButtonWidgetListener mListener;

    public AnchorMetuliveWidgetInputToolBarButtonBinding(Object _bindingComponent, View _root
        , android.widget.FrameLayout groupInput
        , android.widget.FrameLayout groupRealInput
        , android.widget.FrameLayout groupBarrage
        , androidx.appcompat.widget.AppCompatImageView ivMenu
        , com.fensara.live.widget.RoundTextView taskBtn
        , android.widget.FrameLayout flConnectBtn
        , com.opensource.svgaplayer.SVGAImageView giftListButton
        , android.widget.LinearLayout llTaskGuide
        , androidx.appcompat.widget.LinearLayoutCompat sendLayout
        , android.widget.LinearLayout llInput
        , android.widget.EditText etMessage
        , com.makeramen.roundedimageview.RoundedImageView ivGiftReddot
        , com.youth.banner.Banner bannerView
        , androidx.appcompat.widget.AppCompatImageView ivGiftRedDot
        , com.makeramen.roundedimageview.RoundedImageView ivPk
        , android.widget.LinearLayout llGuide
        , android.widget.ImageView sendButton
        , androidx.appcompat.widget.AppCompatImageView ivSendButton
        , android.widget.TextView tvBarragePlatformRoom
        , android.widget.TextView tvBarragePlatform
        , android.widget.TextView tvFlyingComment
    ) {
        // 0 means no observable fields are registered, so field changes never reach this binding
        // and its onFieldChange has nothing to handle.
        super(_bindingComponent, _root, 0);
        this.groupInput = groupInput;
        this.groupRealInput = groupRealInput;
        this.groupBarrage = groupBarrage;
        this.ivMenu = ivMenu;
        this.taskBtn = taskBtn;
        this.flConnectBtn = flConnectBtn;
        this.giftListButton = giftListButton;
        this.llTaskGuide = llTaskGuide;
        this.sendLayout = sendLayout;
        this.llInput = llInput;
        this.etMessage = etMessage;
        this.ivGiftReddot = ivGiftReddot;
        this.bannerView = bannerView;
        this.ivGiftRedDot = ivGiftRedDot;
        this.ivPk = ivPk;
        this.llGuide = llGuide;
        this.sendButton = sendButton;
        this.ivSendButton = ivSendButton;
        this.tvBarragePlatformRoom = tvBarragePlatformRoom;
        this.tvBarragePlatform = tvBarragePlatform;
        this.tvFlyingComment = tvFlyingComment;
    }
    /**
     * The subclass stores the listener, marks dirty bit 0x1 and requests a rebind; it does not
     * reapply any view values.
     */
    @Nullable
    public InputToolBarButtonWidgetListener getListener() {
        return mListener;
    }

    public abstract void setListener(@Nullable InputToolBarButtonWidgetListener listener);
    public abstract void executeSendClick();

    @NonNull
    public static AnchorMetuliveWidgetInputToolBarButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AnchorMetuliveWidgetInputToolBarButtonBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_metulive_widget_input_tool_bar_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnchorMetuliveWidgetInputToolBarButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AnchorMetuliveWidgetInputToolBarButtonBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_metulive_widget_input_tool_bar_button, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AnchorMetuliveWidgetInputToolBarButtonBinding bind(@NonNull View view) {
        return (AnchorMetuliveWidgetInputToolBarButtonBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.anchor_metulive_widget_input_tool_bar_button);
    }
}
