/*
 * Declares the views of the input tool bar layout plus a bindable InputToolBarWidgetListener, and
 * offers static inflate and bind entry points that resolve the metulive_widget_input_tool_bar
 * layout with the default binding component. The concrete subclass supplies setListener and
 * resetState and wires clicks on some of these views to the listener. getListener reads that
 * listener back, and clearListener resets it through setListener so the same update path runs.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.widget.FreeGiftButton;
import com.fensara.live.biz.live.widget.InputToolBarWidgetListener;

abstract public class MetuliveWidgetInputToolBarBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    @Bindable
    public InputToolBarWidgetListener mListener;
    @NonNull
    public final ImageView sendMsgButton;
    @NonNull
    public final AppCompatImageView actionButton;
    @NonNull
    public final RoundedImageView bottomRightImage;
    @NonNull
    public final SVGAImageView giftButton;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final LinearLayoutCompat toolBarLayout;
    @NonNull
    public final FrameLayout groupRealInputLayout;
    @NonNull
    public final EditText input;
    @NonNull
    public final RelativeLayout layoutGame;
    @NonNull
    public final FrameLayout giftContainer;
    @NonNull
    public final FreeGiftButton freeGiftButton;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final android.widget.ImageView liveCallGiftButton;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MetuliveWidgetInputToolBarBinding(Object _bindingComponent, View _root,
        ImageView sendMsgButton,
        AppCompatImageView actionButton,
        RoundedImageView bottomRightImage,
        SVGAImageView giftButton,
        RoundedImageView avatarImage,
        LinearLayoutCompat toolBarLayout,
        FrameLayout groupRealInputLayout,
        EditText inputEditText,
        RelativeLayout layoutGame,
        FrameLayout giftContainer,
        FreeGiftButton freeGiftButton,
        LinearLayout bottomLayout, android.widget.ImageView liveCallGiftButton) {
        // The 0 tells ViewDataBinding there are no observable local fields to track for this
        // layout.
        super(_bindingComponent, _root, 0);
        this.sendMsgButton = sendMsgButton;
        this.actionButton = actionButton;
        this.bottomRightImage = bottomRightImage;
        this.giftButton = giftButton;
        this.avatarImage = avatarImage;
        this.toolBarLayout = toolBarLayout;
        this.groupRealInputLayout = groupRealInputLayout;
        // The EditText arrives as inputEditText but is stored in input, which getInputEditText
        // returns.
        this.input = inputEditText;
        this.layoutGame = layoutGame;
        this.giftContainer = giftContainer;
        this.freeGiftButton = freeGiftButton;
        this.bottomLayout = bottomLayout;
        this.liveCallGiftButton = liveCallGiftButton;
    }

    /**
     * Hook for subclasses; the one subclass shown implements it as a no-op.
     */
    public abstract void resetState();

    @Nullable
    public InputToolBarWidgetListener getListener() {
        return mListener;
    }

    public void clearListener() {
        // Goes through setListener rather than writing mListener, so the dirty flag, property
        // notification and rebind all run as for any other listener change.
        setListener(null);
    }

    public abstract void setListener(@Nullable InputToolBarWidgetListener Listener);

    @NonNull
    public static MetuliveWidgetInputToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The new view is added to root only when attachToRoot is true; root may be null.
        return ViewDataBinding.<MetuliveWidgetInputToolBarBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_input_tool_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveWidgetInputToolBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment, so the caller must add
        // the returned root view itself.
        return ViewDataBinding.<MetuliveWidgetInputToolBarBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_input_tool_bar, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveWidgetInputToolBarBinding bind(@NonNull View view) {
        // Works on a view already inflated from metulive_widget_input_tool_bar and casts the found
        // binding to this type.
        return (MetuliveWidgetInputToolBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_widget_input_tool_bar);
    }

    @NonNull
    public EditText getInputEditText() {
        return input;
    }
}
