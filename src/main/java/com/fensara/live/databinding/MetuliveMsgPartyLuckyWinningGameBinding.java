/*
 * Declares the view holder for a message row with an icon, a button image and a span-aware text
 * view. The Impl subclass supplies all three from the inflated layout, and the constructor stores
 * them unchanged.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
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

    @NonNull
    public static MetuliveMsgPartyLuckyWinningGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveMsgPartyLuckyWinningGameBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_msg_party_lucky_winning_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveMsgPartyLuckyWinningGameBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveMsgPartyLuckyWinningGameBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_msg_party_lucky_winning_game, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveMsgPartyLuckyWinningGameBinding bind(@NonNull View view) {
        return (MetuliveMsgPartyLuckyWinningGameBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_msg_party_lucky_winning_game);
    }
}
