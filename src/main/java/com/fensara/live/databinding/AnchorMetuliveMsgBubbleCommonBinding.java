/*
 * Abstract data binding for the common message bubble layout. inflate and bind create it through
 * the default binding component, and the generated Impl subclass fills the fields from the
 * layout's views by slot index. getChatText returns content under a second name.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.components.spans.SpanObserveTextView;

/**
 * Holds the five bubble views; every field is set once in the constructor and never null.
 */
public abstract class AnchorMetuliveMsgBubbleCommonBinding extends ViewDataBinding {
    @NonNull
    public final SpanObserveTextView content;
    @NonNull
    public final View contentSeparator;
    @NonNull
    public final SpanObserveTextView contentTrans;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout chatBackground;
    @NonNull
    public final android.widget.LinearLayout llSystem;
    /**
     * The Impl passes views into these parameters by position, so any change to this order must be
     * matched there, or views swap or a cast fails.
     */
    public AnchorMetuliveMsgBubbleCommonBinding(Object _bindingComponent, View _root,  SpanObserveTextView content,  View contentSeparator,  SpanObserveTextView contentTrans, ImageView iconView, LinearLayout chatBackground, android.widget.LinearLayout llSystem) {
        // The 0 means this binding observes no fields, so onFieldChange has nothing to handle.
        super(_bindingComponent, _root, 0);
        this.content = content;
        this.contentSeparator = contentSeparator;
        this.contentTrans = contentTrans;
        this.iconView = iconView;
        this.chatBackground = chatBackground;
        this.llSystem = llSystem;
    }
    /**
     * Zero index, used by the inclusion bookkeeping.
     */
    public static final int noIncludeIndex=0;

    /**
     * With attachToRoot true, the inflated view is added to root; with false, root only supplies
     * layout params.
     */
    @NonNull
    public static AnchorMetuliveMsgBubbleCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AnchorMetuliveMsgBubbleCommonBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_metulive_msg_bubble_common, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnchorMetuliveMsgBubbleCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root view gets no container layout params until
        // something adds it to one.
        return ViewDataBinding.<AnchorMetuliveMsgBubbleCommonBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_metulive_msg_bubble_common, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view is expected to be the root of anchor_metulive_msg_bubble_common.
     */
    public static AnchorMetuliveMsgBubbleCommonBinding bind(@NonNull View view) {
        return (AnchorMetuliveMsgBubbleCommonBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.anchor_metulive_msg_bubble_common);
    }

    @NonNull
    public SpanObserveTextView getChatText() {
        return content;
    }
}
