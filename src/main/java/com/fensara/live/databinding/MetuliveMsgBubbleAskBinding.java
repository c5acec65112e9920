/*
 * Base binding for an ask-message bubble. It exposes the ask button, the avatar and tag images,
 * the root layout and two SpanObserveTextView lines, which a subclass passes in that constructor
 * order.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.live.chat_pad.widget.SpanObserveTextView;

public abstract class MetuliveMsgBubbleAskBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final TextView btnAsk;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView tagImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SpanObserveTextView firstText;

    @NonNull
    public final SpanObserveTextView secondText;

    public MetuliveMsgBubbleAskBinding(Object obj, View view, TextView textView, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout, SpanObserveTextView spanObserveTextView, SpanObserveTextView spanObserveTextView2) {
        // The 0 means no observable fields are tracked, so the bubble's views are rebound only on
        // invalidation.
        super(obj, view, 0);
        this.btnAsk = textView;
        this.avatarImage = imageView;
        this.tagImage = imageView2;
        this.rootLayout = constraintLayout;
        this.firstText = spanObserveTextView;
        this.secondText = spanObserveTextView2;
    }

 @NonNull
 public TextView getAskButton() {
  return btnAsk;
 }
}
