/*
 * Concrete gift panel binding that copies a GiftItemBean's name, icon URL and price into the item
 * views. setGift, or setVariable with BR.item, stores the bean, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2. executeBindings takes both bits together, reads the bean
 * once and writes the icon, name and price. The layout has several root views, so the constructor
 * takes a View array and tags each root with this holder.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.live.bean.GiftItemBean;

public class MetuliveItemGiftPanelBindingImpl extends MetuliveItemGiftPanelBinding {

    public MetuliveItemGiftPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The null sViewsWithIds means all four views are found through layout tags, filling slots
        // 0 to 3.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, null));
    }
    private MetuliveItemGiftPanelBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] becomes the holder's root; slot 0 is the selection icon and slot 1 the
        // gift icon, so the casts follow slot numbers and not field order.
        super(bindingComponent, roots[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Each bound view had a marker tag that mapBindings used to find it, and clearing them
        // frees the tag for app code.
        this.giftIconImageView.setTag(null);
        this.selectIcon.setTag(null);
        this.giftNameText.setTag(null);
        this.priceText.setTag(null);
        // Tags every root with this holder, so bind on any of them returns this instance.
        setRootTag(roots);
        // Bit 0x2 from invalidateAll is included in the 0x3 mask, so the first pass writes all
        // views even before any bean is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.item is the only id accepted and goes through setGift, so it sets the same dirty bit;
        // any other id returns false and stores nothing.
        if (BR.item == variableId) {
            setGift((GiftItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setGift(@Nullable GiftItemBean gift) {
        // Writing the field before setting the flag means the pass that the flag schedules reads
        // the new bean.
        this.mGift = gift;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone observing the item property on this holder before the views update.
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setGift that arrives during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once gives a single bean for the whole pass even if setGift runs at
        // the same time.
        GiftItemBean gift = mGift;
        Long giftPrice = null;
        String giftPriceToString = null;
        String giftIcon = null;
        String giftGiftName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves every value null, so both texts are cleared and the image
                // loader receives a null URL.
                if (gift != null) {
                    // read gift.giftName
                    giftGiftName = gift.getGiftName();
                    // read gift.icon
                    giftIcon = gift.getIcon();
                    // read gift.price
                    giftPrice = gift.getPrice();
                }

                // The price is a nullable Long, so a bean with no price shows empty text instead
                // of throwing; a price of 150 becomes "150".
                if (giftPrice != null) {
                    giftPriceToString = giftPrice.toString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the URL varies; every other loader argument is a fixed null, zero or false, so
            // the look of the image is fixed here. The selection icon is never written during a
            // pass.
            CustomBindingAdapterKt.bindImageFromUrl(this.giftIconImageView, giftIcon, null, null, 0, null, false, null, null, null, null, null, 0.0f, 0.0f);
            TextViewBindingAdapter.setText(this.giftNameText, giftGiftName);
            TextViewBindingAdapter.setText(this.priceText, giftPriceToString);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
