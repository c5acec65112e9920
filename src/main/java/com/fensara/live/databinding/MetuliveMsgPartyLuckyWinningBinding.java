/*
 * Declares the view holder for a layout with one span-aware text view. The generated Impl subclass
 * fills it in and does all of the binding work.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.components.spans.SpanObserveTextView;

public abstract class MetuliveMsgPartyLuckyWinningBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final SpanObserveTextView tvContent;
    
    public MetuliveMsgPartyLuckyWinningBinding(Object _bindingComponent, View _root,
        SpanObserveTextView tvContent) {
        // Passes zero as the local field count, matching LOCAL_FIELD_COUNT, so no observable
        // fields are tracked for this layout.
        super(_bindingComponent, _root, 0);
        this.tvContent = tvContent;
    }

    @NonNull
    public static MetuliveMsgPartyLuckyWinningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveMsgPartyLuckyWinningBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_msg_party_lucky_winning, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveMsgPartyLuckyWinningBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveMsgPartyLuckyWinningBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_msg_party_lucky_winning, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveMsgPartyLuckyWinningBinding bind(@NonNull View view) {
        return (MetuliveMsgPartyLuckyWinningBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_msg_party_lucky_winning);
    }
}
