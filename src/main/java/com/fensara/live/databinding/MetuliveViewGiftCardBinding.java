/*
 * Holds typed references to the six views of the gift card layout, including three GiftCountView
 * widgets. It provides factories that inflate that layout or bind an existing view to it. The
 * constructor stores references only and watches no observable fields, so callers update the views
 * themselves.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.popup.userinfo.widget.GiftCountView;

public abstract class MetuliveViewGiftCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final GiftCountView giftCountThree;
    @NonNull
    public final GiftCountView giftCountTwo;
    @NonNull
    public final GiftCountView giftCountOne;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView giftNameText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views arrive by position from the generated subclass in this order, which differs from field
     * order. The three GiftCountView parameters are adjacent, so reordering them still compiles
     * but assigns each view to the wrong field.
     */
    public MetuliveViewGiftCardBinding(Object _bindingComponent, View _root,
        GiftCountView giftCountOne, GiftCountView giftCountTwo,
        GiftCountView giftCountThree, ImageView giftIcon, View divider,
        TextView giftNameText) {
        super(_bindingComponent, _root, 0);
        this.giftCountOne = giftCountOne;
        this.giftCountTwo = giftCountTwo;
        this.giftCountThree = giftCountThree;
        this.giftIcon = giftIcon;
        this.divider = divider;
        this.giftNameText = giftNameText;
    }

    @NonNull
    public static MetuliveViewGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveViewGiftCardBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_view_gift_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument overload with a null parent and attachToRoot false, so the
     * inflated root is not attached to any view group.
     */
    @NonNull
    public static MetuliveViewGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveViewGiftCardBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_view_gift_card, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one; the library
     * picks the binding class from the layout ID.
     */
    public static MetuliveViewGiftCardBinding bind(@NonNull View view) {
        return (MetuliveViewGiftCardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_view_gift_card);
    }
}
