/*
 * Binds one gift cell. The constructor maps the views under its root views into nine slots, clears
 * their tags and schedules a pass; executeBindings then reads giftItem's credit, name and default
 * batch and writes them into three TextViews. The dirty flags are read and cleared under the lock
 * so each pass acts on one snapshot, and invalidateAll's bit 0x2 falls inside the 0x3 mask that
 * both steps of the pass test.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.biz.live.bean.GiftItemBean;

public class AnchorIblinkLiveItemGiftPanelBindingImpl extends AnchorIblinkLiveItemGiftPanelBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only these two views are found by id; the remaining slots are filled from the layout's
        // binding tags.
        sViewsWithIds.put(R.id.imgGiftIcon, 7);
        sViewsWithIds.put(R.id.tv_send, 8);
    }

    public AnchorIblinkLiveItemGiftPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 9, null, sViewsWithIds));
    }

    // takes the mapped views so they can be handed to the super constructor
    private AnchorIblinkLiveItemGiftPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots, Object[] bindings) {
        // Argument order follows the super constructor's parameters, so slot numbers do not run in
        // field order: slot 0 becomes ivGiftBg, slot 5 becomes llRoot and slot 2 becomes
        // tvGiftName.
        super(bindingComponent, roots[0]
            , (ImageView) bindings[7]
            , (ImageView) bindings[0]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            );
        // Binding tags are cleared once mapping has read them.
        this.ivGiftBg.setTag(null);
        this.llRoot.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.tvBatch.setTag(null);
        this.tvGiftName.setTag(null);
        this.tvCredit.setTag(null);
        this.tvSend.setTag(null);
        // Ties each root view back to this binding, as setTag(R.id.dataBinding) does where there
        // is a single root.
        setRootTag(roots);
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it under the lock means an invalidation arriving during
        // this pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String giftItemCreditJavaLangStringNull = null;
        GiftItemBean giftItem = this.giftItem;
        java.lang.Long giftItemCredit = null;
        java.lang.String giftItemGiftName = null;
        java.lang.String tvBatchJavaLangStringXGiftItemDefaultBatch = null;
        int giftItemDefaultBatch = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With giftItem null, credit and name stay null and defaultBatch stays 0, so the
                // name and credit views get null and the batch text is built from 0.
                if (giftItem != null) {
                    // read giftItem.credit
                    giftItemCredit = giftItem.getCredit();
                    // read giftItem.giftName
                    giftItemGiftName = giftItem.getGiftName();
                    // read giftItem.defaultBatch
                    giftItemDefaultBatch = giftItem.getDefaultBatch();
                }


                // read giftItem.credit.toString()
                if (giftItemCredit != null) {
                    // The null check keeps a missing credit from throwing; a credit of 1200
                    // becomes "1200".
                    giftItemCreditJavaLangStringNull = giftItemCredit.toString();
                }
                // read ("x") + (giftItem.defaultBatch) + (" ")
                tvBatchJavaLangStringXGiftItemDefaultBatch = "x" + giftItemDefaultBatch + " ";
        }
        // Same mask as above, so the views are written only in a pass whose flags were dirty.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBatch, tvBatchJavaLangStringXGiftItemDefaultBatch);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftName, giftItemGiftName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCredit, giftItemCreditJavaLangStringNull);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
