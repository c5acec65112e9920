/*
 * Declares the binding type for one gift item cell: a nullable GiftItemBean variable, which has no
 * getter here, plus final references to the cell's image and text views, all set once by the
 * constructor. Instances come from the static inflate and bind methods, which use the item layout
 * and the default DataBindingComponent. The subclass implements setGiftItem to push an item into
 * the text views.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.bean.GiftItemBean;

public abstract class IblinkLiveItemGiftPanelBinding extends ViewDataBinding {
    /**
     * Zero in the static block, as in the constructor's super call: no observable fields are
     * watched.
     */
    public static final int LOCAL_FIELD_COUNT;
    // variables
    @Bindable
    public GiftItemBean mGiftItem;
    // views
    @NonNull
    public final LinearLayoutCompat llItemRoot;
    @NonNull
    public final ImageView imgGiftIcon;
    @NonNull
    public final ImageView ivAristocraticLock;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvBatchCount;
    @NonNull
    public final TextView tvGiftName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceSecondary;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvLock;
    @NonNull
    public final TextView tvSend;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Arguments must arrive in the order the subclass pulls them from its slot array; the several
     * TextView parameters can be swapped without a compile error.
     */
    public IblinkLiveItemGiftPanelBinding(Object _bindingComponent, View _root, LinearLayoutCompat llItemRoot, ImageView imgGiftIcon, ImageView ivAristocraticLock, ImageView ivCover, LinearLayout llContent, TextView tvBatchCount, TextView tvGiftName, TextView tvPrice, TextView tvPriceSecondary, TextView tvSubtitle, TextView tvLock, TextView tvSend) {
        super(_bindingComponent, _root, 0
            );
            this.llItemRoot = llItemRoot;
            this.imgGiftIcon = imgGiftIcon;
            this.ivAristocraticLock = ivAristocraticLock;
            this.ivCover = ivCover;
            this.llContent = llContent;
            this.tvBatchCount = tvBatchCount;
            this.tvGiftName = tvGiftName;
            this.tvPrice = tvPrice;
            this.tvPriceSecondary = tvPriceSecondary;
            this.tvSubtitle = tvSubtitle;
            this.tvLock = tvLock;
            this.tvSend = tvSend;
    }

    // variable setters
    public abstract void setGiftItem(@Nullable GiftItemBean giftItem);

    @NonNull
    public static IblinkLiveItemGiftPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the item layout; with attachToRoot false, a non-null parent only lends layout
        // params.
        return ViewDataBinding.<IblinkLiveItemGiftPanelBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_live_item_gift_panel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IblinkLiveItemGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params are applied until the view is added.
        return ViewDataBinding.<IblinkLiveItemGiftPanelBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_live_item_gift_panel, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static IblinkLiveItemGiftPanelBinding bind(@NonNull View view) {
        // Wraps a view inflated from the item layout, casting the library's result to this type.
        return (IblinkLiveItemGiftPanelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.iblink_live_item_gift_panel);
    }
}
