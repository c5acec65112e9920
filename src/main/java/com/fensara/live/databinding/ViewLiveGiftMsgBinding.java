/*
 * Exposes the gift image, the amount text and a background view of a gift message layout. A
 * subclass supplies the three views through the constructor. With 0 the binding registers no
 * observable fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLiveGiftMsgBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGift;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final View vBg;

    public ViewLiveGiftMsgBinding(Object _bindingComponent, View _root,
                                  ImageView ivGift, TextView tvAmount, View vBg) {
        super(_bindingComponent, _root, 0);
        this.ivGift = ivGift;
        this.tvAmount = tvAmount;
        this.vBg = vBg;
    }

}
