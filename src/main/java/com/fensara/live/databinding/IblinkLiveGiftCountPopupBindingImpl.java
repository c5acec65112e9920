/*
 * Creates the gift count popup binding from a two-slot array and gives the LinearLayout at slot 1
 * to the base class as countLayout. Nothing is bound to data, so invalidateAll just sets bit 0x1
 * and requests a rebind, and executeBindings clears the bit.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mingu.live.R;

public class IblinkLiveGiftCountPopupBindingImpl extends IblinkLiveGiftCountPopupBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // ll_count maps to slot 1, the slot the constructor casts to LinearLayout.
        sViewsWithIds.put(R.id.ll_count, 1);
    }

    /**
     * Stays -1 until the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1;

    public IblinkLiveGiftCountPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots hold the FrameLayout root and countLayout at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private IblinkLiveGiftCountPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast throws ClassCastException if the ll_count view is not a LinearLayout.
        super(bindingComponent, root
            , (LinearLayout) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);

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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variable, so a call has no effect on the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The only work in a pass is resetting the flags under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
