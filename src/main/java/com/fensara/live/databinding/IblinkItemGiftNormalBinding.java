package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.popup.giftpanel.IblinkGiftItemView;

/**
 * Data binding for one gift item cell, holding the gift view and the root layout; no observables
 * are tracked.
 */
public abstract class IblinkItemGiftNormalBinding extends ViewDataBinding {

  public static final int defaultId = 0x0;

    public final @NonNull IblinkGiftItemView giftItem;
    public final @NonNull ConstraintLayout rootLayout;



    public IblinkItemGiftNormalBinding(Object _bindingComponent, View _root, IblinkGiftItemView giftItem, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0x0);

            this.giftItem = giftItem;
            this.rootLayout = rootLayout;
    }

}
