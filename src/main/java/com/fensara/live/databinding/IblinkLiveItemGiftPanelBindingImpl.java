/*
 * Binds a GiftItemBean to a gift item cell, filling the batch text, the name and two price views
 * from it. The constructor maps 13 slots across the roots array, passes them to the superclass,
 * clears the mapped views' tags, tags the roots and calls invalidateAll. setGiftItem marks flag
 * 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock and, when
 * 0x1 or 0x2 is set, recomputes and writes all four texts.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.biz.live.bean.GiftItemBean;

public class IblinkLiveItemGiftPanelBindingImpl extends IblinkLiveItemGiftPanelBinding  {

    // View ids without bindings, mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids sit at slots 9 to 12; slots 0 to 8 are found without ids, and the
        // constructor's casts depend on both.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgGiftIcon, 9);
        sViewsWithIds.put(R.id.tv_send, 10);
        sViewsWithIds.put(R.id.iv_aristocratic_lock, 11);
        sViewsWithIds.put(R.id.tv_lock, 12);
    }
    public long dirtyFlags = -1;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GiftItemBean giftItem = mGiftItem;
        // Defaults used when the item is null: batch 0 and null texts.
        int giftItemDefaultBatch = 0;
        String batchText = null;
        String giftItemGiftName = null;
        String giftItemPriceString = null;
        if ((dirtyFlags & 0x3L) != 0) {
            Long giftItemPrice = null;
            if (giftItem != null) {
                giftItemGiftName = giftItem.getGiftName();
                giftItemDefaultBatch = giftItem.getDefaultBatch();
                giftItemPrice = giftItem.getPrice();
            }
            // For example, a default batch of 5 gives "x5 " and a null item gives "x0 ", so the
            // batch view always gets text.
            String batchPrefix = "x" + giftItemDefaultBatch;
            // A null price leaves both price views with null text; a price of 100 shows "100" in
            // each.
            if (giftItemPrice != null) {
                giftItemPriceString = giftItemPrice.toString();
            }
            batchText = batchPrefix + " ";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvBatchCount, batchText);
            TextViewBindingAdapter.setText(this.tvGiftName, giftItemGiftName);
            TextViewBindingAdapter.setText(this.tvPrice, giftItemPriceString);
            TextViewBindingAdapter.setText(this.tvPriceSecondary, giftItemPriceString);
        }
    }

    public IblinkLiveItemGiftPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Maps 13 slots over several top-level roots rather than a single root view.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 13, null, sViewsWithIds));
    }
    private IblinkLiveItemGiftPanelBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root; llItemRoot comes from slot 8 and ivCover from slot
        // 0, both located without an id.
        super(bindingComponent, roots[0]
            , (LinearLayoutCompat) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[11]
            , (ImageView) bindings[0]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            );
        this.llItemRoot.setTag(null);
        this.ivCover.setTag(null);
        this.llContent.setTag(null);
        final LinearLayout _boundView1 = ((LinearLayout) bindings[1]);
        _boundView1.setTag(null);
        this.tvBatchCount.setTag(null);
        this.tvGiftName.setTag(null);
        this.tvPrice.setTag(null);
        this.tvPriceSecondary.setTag(null);
        this.tvSubtitle.setTag(null);

        // Tags each root with this binding so it can be found from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with 0x2 only; the 0x3 mask in executeBindings still rebinds
            // the item.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable id is accepted; other ids return false.
        if (BR.item == variableId) {
            setGiftItem((GiftItemBean) variable);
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
    public final void setGiftItem(@Nullable GiftItemBean GiftItem) {
        // Stores the item before setting 0x1, so the scheduled pass reads it.
        this.mGiftItem = GiftItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): giftItem
        flag 1 (0x2L): null
        flag mapping end*/
}
