/*
 * Concrete binding for the gift page. mapBindings fills a nine-slot array in which slots 1 to 8
 * are the gift cells found by id and slot 0 is the tagged LinearLayout root. After passing the
 * cells to the base class, the constructor clears the root tag and stores the binding on the root
 * view. The layout binds no data, so executeBindings only clears the dirty flag that invalidateAll
 * set.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.biz.live.popup.giftpanel.LiveGiftItemView;

public class MetuLiveGiftPageBindingImpl extends MetuLiveGiftPageBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers match cell numbers, so gift_3 lands in bindings[3] and then in gift3. The
        // map and the casts must change together.
        sViewsWithIds.put(R.id.gift_1, 1);
        sViewsWithIds.put(R.id.gift_2, 2);
        sViewsWithIds.put(R.id.gift_3, 3);
        sViewsWithIds.put(R.id.gift_4, 4);
        sViewsWithIds.put(R.id.gift_5, 5);
        sViewsWithIds.put(R.id.gift_6, 6);
        sViewsWithIds.put(R.id.gift_7, 7);
        sViewsWithIds.put(R.id.gift_8, 8);
    }

    public MetuLiveGiftPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 for the root plus one for each of the eight cells.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private MetuLiveGiftPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LiveGiftItemView) bindings[1]
            , (LiveGiftItemView) bindings[2]
            , (LiveGiftItemView) bindings[3]
            , (LiveGiftItemView) bindings[4]
            , (LiveGiftItemView) bindings[5]
            , (LiveGiftItemView) bindings[6]
            , (LiveGiftItemView) bindings[7]
            , (LiveGiftItemView) bindings[8]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing the binding on the root lets data-binding lookups on this view return this
        // instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id although nothing is stored, because the page has no variable
        // fields.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * This initializer runs before the constructor body, so the constructor's invalidateAll leaves
     * the flags at 1 rather than all ones.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
