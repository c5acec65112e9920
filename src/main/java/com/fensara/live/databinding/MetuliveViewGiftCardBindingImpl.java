/*
 * Finds the gift card views and passes them to the base class without binding any data, so
 * executeBindings only resets the dirty flag. The library fills six slots from binding tags alone,
 * because no ID table is passed. The constructor hands slots 3 to 5 to the three count views, slot
 * 1 to the icon, slot 0 to the divider and slot 2 to the name text. It then clears every tag, tags
 * the roots and calls invalidateAll.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MetuliveViewGiftCardBindingImpl extends MetuliveViewGiftCardBinding  {

    /**
     * Starts at -1. invalidateAll sets it to 1 and executeBindings clears it to 0, after which
     * hasPendingBindings returns false until the next invalidateAll.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, @Nullable Object owner) {
        return true;
    }

    @Override
    public final boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MetuliveViewGiftCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, null, null));
    }
    private MetuliveViewGiftCardBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (com.fensara.live.biz.live.popup.userinfo.widget.GiftCountView) bindings[3]
            , (com.fensara.live.biz.live.popup.userinfo.widget.GiftCountView) bindings[4]
            , (com.fensara.live.biz.live.popup.userinfo.widget.GiftCountView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[0]
            , (android.widget.TextView) bindings[2]
        );
        this.giftCountOne.setTag(null);
        this.giftCountTwo.setTag(null);
        this.giftCountThree.setTag(null);
        this.giftIcon.setTag(null);
        this.divider.setTag(null);
        this.giftNameText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }
}
