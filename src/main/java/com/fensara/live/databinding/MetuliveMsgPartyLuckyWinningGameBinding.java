/*
 * Declares the view holder for a message row with an icon, a button image and a span-aware text
 * view. The Impl subclass supplies all three from the inflated layout, and the constructor stores
 * them unchanged.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.components.spans.SpanObserveTextView;

public abstract class MetuliveMsgPartyLuckyWinningGameBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final ImageView ivButton;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final SpanObserveTextView tvContent;
    
    public MetuliveMsgPartyLuckyWinningGameBinding(Object _bindingComponent, View _root,
        ImageView ivButton, ImageView ivIcon, SpanObserveTextView tvContent) {
        // Zero local fields means onFieldChange never has anything to react to for this layout.
        super(_bindingComponent, _root, 0);
        this.ivButton = ivButton;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
    }
}
