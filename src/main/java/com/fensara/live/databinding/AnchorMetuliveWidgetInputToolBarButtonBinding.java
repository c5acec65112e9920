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
    public final android.widget.FrameLayout barrageRed;
    @NonNull
    public final android.widget.FrameLayout barrageBlack;
    @NonNull
    public final android.widget.FrameLayout barrageGreen;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView menuImage;
    @NonNull
    public final com.fensara.live.widget.RoundTextView connectBtnRedDotNum;
    @NonNull
    public final android.widget.FrameLayout flConnectBtn;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView giftListButton;
    @NonNull
    public final android.widget.LinearLayout groupBarrage;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat groupInput;
    @NonNull
    public final android.widget.LinearLayout groupRealInput;
    @NonNull
    public final android.widget.EditText input;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivGiftReddot;
    @NonNull
    public final com.youth.banner.Banner ivMenu;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPk;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivTaskReddot;
    @NonNull
    public final android.widget.LinearLayout llTaskGuide;
    @NonNull
    public final android.widget.ImageView sendButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView taskBtn;
    @NonNull
    public final android.widget.TextView btnRoz;
    @NonNull
    public final android.widget.TextView btnVip;
    @NonNull
    public final android.widget.TextView ejBtn;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView connectBtn;
    /**
     * The listener is read when a click happens rather than copied into the views. Replacing it
     * therefore redirects the menu and platform clicks at once with no rebind, and null makes
     * those clicks do nothing.
     */
    @Bindable
    public InputToolBarButtonWidgetListener mListener;

    public AnchorMetuliveWidgetInputToolBarButtonBinding(Object _bindingComponent, View _root
        , android.widget.FrameLayout barrageRed
        , android.widget.FrameLayout barrageBlack
        , android.widget.FrameLayout barrageGreen
        , androidx.appcompat.widget.AppCompatImageView menuImage
        , com.fensara.live.widget.RoundTextView connectBtnRedDotNum
        , android.widget.FrameLayout flConnectBtn
        , com.opensource.svgaplayer.SVGAImageView giftListButton
        , android.widget.LinearLayout groupBarrage
        , androidx.appcompat.widget.LinearLayoutCompat groupInput
        , android.widget.LinearLayout groupRealInput
        , android.widget.EditText input
        , com.makeramen.roundedimageview.RoundedImageView ivGiftReddot
        , com.youth.banner.Banner ivMenu
        , androidx.appcompat.widget.AppCompatImageView ivPk
        , com.makeramen.roundedimageview.RoundedImageView ivTaskReddot
        , android.widget.LinearLayout llTaskGuide
        , android.widget.ImageView sendButton
        , androidx.appcompat.widget.AppCompatImageView taskBtn
        , android.widget.TextView btnRoz
        , android.widget.TextView btnVip
        , android.widget.TextView ejBtn, androidx.appcompat.widget.AppCompatImageView connectBtn
    ) {
        // 0 means no observable fields are registered, so field changes never reach this binding
        // and its onFieldChange has nothing to handle.
        super(_bindingComponent, _root, 0);
        this.barrageRed = barrageRed;
        this.barrageBlack = barrageBlack;
        this.barrageGreen = barrageGreen;
        this.menuImage = menuImage;
        this.connectBtnRedDotNum = connectBtnRedDotNum;
        this.flConnectBtn = flConnectBtn;
        this.giftListButton = giftListButton;
        this.groupBarrage = groupBarrage;
        this.groupInput = groupInput;
        this.groupRealInput = groupRealInput;
        this.input = input;
        this.ivGiftReddot = ivGiftReddot;
        this.ivMenu = ivMenu;
        this.ivPk = ivPk;
        this.ivTaskReddot = ivTaskReddot;
        this.llTaskGuide = llTaskGuide;
        this.sendButton = sendButton;
        this.taskBtn = taskBtn;
        this.btnRoz = btnRoz;
        this.btnVip = btnVip;
        this.ejBtn = ejBtn;
        this.connectBtn = connectBtn;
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
