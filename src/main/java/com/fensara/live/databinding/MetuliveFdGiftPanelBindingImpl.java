/*
 * Concrete binding that maps the inflated views into a ten-slot array, hands the needed slots to
 * the abstract base, and on each rebind loads the current gift item's icon URL into ivGiftIcon.
 * Dirty bits in mDirtyFlags, read and written under this object's lock, decide whether
 * executeBindings does any work.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class MetuliveFdGiftPanelBindingImpl extends MetuliveFdGiftPanelBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id go into slots 2 to 9; slots 0 and 1, the root ConstraintLayout and the
        // icon image, are not in this table and are picked up by mapBindings from their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mingu.live.R.id.tvTittle, 2);
        sViewsWithIds.put(com.mingu.live.R.id.gift_pager, 3);
        sViewsWithIds.put(com.mingu.live.R.id.indicator, 4);
        sViewsWithIds.put(com.mingu.live.R.id.llBar, 5);
        sViewsWithIds.put(com.mingu.live.R.id.tvCoinNum, 6);
        sViewsWithIds.put(com.mingu.live.R.id.combo_cointainer, 7);
        sViewsWithIds.put(com.mingu.live.R.id.imgComboCover, 8);
        sViewsWithIds.put(com.mingu.live.R.id.tvComboNum, 9);
    }

    public MetuliveFdGiftPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9; the null argument means no included layouts are
        // resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private MetuliveFdGiftPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is the combo container, 1 the icon, 3 the pager, 6 and 9 the two text views,
        // matching the base constructor's parameter order.
        super(bindingComponent, root
            , (com.fensara.live.biz.live.popup.giftpanel.ComboLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Tags used during mapping are cleared first; the root then carries this binding under
        // R.id.dataBinding so a later lookup on the view finds it.
        this.ivGiftIcon.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first bind, so the icon is populated without callers invalidating
        // anything.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag; executeBindings tests mask 0x3, so setting it forces
                // the icon read and image load.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; after construction invalidateAll has left 0x2
            // set, so this is true until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is accepted here, so mGiftItem is not set through the generic setVariable
        // path.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and zeroed under the lock, so a rebind requested while this runs sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensara.live.biz.live.bean.GiftItemBean giftItem = mGiftItem;
        java.lang.String giftItemIcon = null;

        // Mask 0x3 covers flag 0 for giftItem and flag 1 for full invalidation; after
        // invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so the icon is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no gift item the icon stays null, and that null URL is still passed to the
                // image adapter below.
                if (giftItem != null) {
                    // read giftItem.icon
                    giftItemIcon = giftItem.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the view and URL vary; every other adapter argument is a fixed null, zero or
            // false.
            com.fensara.live.base.bindingadapter.CustomBindingAdapterKt.bindImageFromUrl(this.ivGiftIcon, giftItemIcon, null, null, 0, null, false, null, null, null, null, null, 0.0f, 0.0f);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): giftItem
        flag 1 (0x2L): null
    flag mapping end*/
}
