/*
 * Declares the views of the common message-bubble layout as final fields and offers the entry
 * points that create its binding. Both inflate overloads build metulive_msg_bubble_common with the
 * default binding component, and bind wraps a view already inflated from that layout. The concrete
 * subclass finds the views and passes them to the constructor, which only stores them.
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

public abstract class MetuliveMsgBubbleCommonBinding extends ViewDataBinding {
    @NonNull
    public final SpanObserveTextView content;
    @NonNull
    public final View contentSeparator;
    @NonNull
    public final SpanObserveTextView contentTrans;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout chatBg;
    public MetuliveMsgBubbleCommonBinding(Object _bindingComponent, View _root,  SpanObserveTextView content,  View contentSeparator,  SpanObserveTextView contentTrans, ImageView icon, LinearLayout chatBg) {
        // The 0 means no observable fields are registered, so nothing in this layout triggers a
        // rebind on its own.
        super(_bindingComponent, _root, 0);
        this.content = content;
        this.contentSeparator = contentSeparator;
        this.contentTrans = contentTrans;
        this.icon = icon;
        this.chatBg = chatBg;
    }
    public static final int noIncludeIndex=0;

    @NonNull
    public static MetuliveMsgBubbleCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveMsgBubbleCommonBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_msg_bubble_common, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveMsgBubbleCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToRoot false, so the caller
        // must add the returned root to a container.
        return ViewDataBinding.<MetuliveMsgBubbleCommonBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_msg_bubble_common, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveMsgBubbleCommonBinding bind(@NonNull View view) {
        return (MetuliveMsgBubbleCommonBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_msg_bubble_common);
    }
}
