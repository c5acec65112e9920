/*
 * Holds the gift panel item's four views, gift icon, selection icon, name text and price text,
 * together with the bindable GiftItemBean they show. The subclass implements setGift, which stores
 * the bean and schedules a pass that copies its fields into the views. getBean and setBean read
 * and write the same mGift field, so code can go through either pair. The static inflate and bind
 * methods pass the gift panel layout id to ViewDataBinding, which builds the binding class
 * registered for it.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.bean.GiftItemBean;

public abstract class MetuliveItemGiftPanelBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    @Bindable
    public GiftItemBean mGift;
    @NonNull
    public final ImageView giftIconImageView;
    @NonNull
    public final ImageView selectIcon;
    @NonNull
    public final TextView giftNameText;
    @NonNull
    public final TextView priceText;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MetuliveItemGiftPanelBinding(Object _bindingComponent, View _root,
            ImageView giftIconImageView, ImageView selectIcon, TextView giftNameText,
            TextView priceText) {
        // The 0 means no observable local fields, so changes inside GiftItemBean do not trigger a
        // rebind by themselves; setGift has to be called again.
        super(_bindingComponent, _root, 0);
        this.giftIconImageView = giftIconImageView;
        this.selectIcon = selectIcon;
        this.giftNameText = giftNameText;
        this.priceText = priceText;
    }
    /**
     * Returns the last bean passed to setGift or setBean, or null before the first call.
     */
    @Nullable
    public GiftItemBean getBean() {
        return mGift;
    }

    /**
     * Forwards to setGift so that setting the bean through this name also marks the views dirty.
     */
    public void setBean(@Nullable GiftItemBean bean) {
        setGift(bean);
    }

    /**
     * Implemented by the concrete binding, which stores the bean, marks it dirty and requests a
     * pass.
     */
    public abstract void setGift(@Nullable GiftItemBean gift);

    @NonNull
    public static MetuliveItemGiftPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false with a parent applies the parent's layout params without adding the
        // item view.
        return ViewDataBinding.<MetuliveItemGiftPanelBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_gift_panel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveItemGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveItemGiftPanelBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_gift_panel, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveItemGiftPanelBinding bind(@NonNull View view) {
        // Wraps an already inflated gift panel view; the layout id picks the binding class to
        // build.
        return (MetuliveItemGiftPanelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_item_gift_panel);
    }
}
