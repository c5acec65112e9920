/*
 * Concrete data binding for a RelativeLayout-rooted layout with fifteen id-tagged child views. It
 * calls the superclass first and maps the views afterward. The mapped array is used only to clear
 * the root tag, because the base class keeps no view references. The binding then registers itself
 * on the root and marks itself dirty, and executeBindings just resets that flag.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class LayoutOncallFloatBindingImpl extends LayoutOncallFloatBinding  {

    /**
     * Slot 0 belongs to the root, so the fifteen ids occupy slots 1 to 15 and mapBindings is sized
     * 16.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.ll_price, 2);
        sViewsWithIds.put(R.id.iv_coins, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.riv_avatar, 5);
        sViewsWithIds.put(R.id.nickname, 6);
        sViewsWithIds.put(R.id.gender_country_root, 7);
        sViewsWithIds.put(R.id.male_female_root, 8);
        sViewsWithIds.put(R.id.gender_icon, 9);
        sViewsWithIds.put(R.id.age, 10);
        sViewsWithIds.put(R.id.location_icon, 11);
        sViewsWithIds.put(R.id.location, 12);
        sViewsWithIds.put(R.id.btn_hangup, 13);
        sViewsWithIds.put(R.id.btn_pickup, 14);
        sViewsWithIds.put(R.id.iv_connecting, 15);
    }

    public LayoutOncallFloatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Java requires the super call first, and the base constructor takes no views, so the
        // mapping can follow it; the array stays local and only slot 0 is read.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty flag and requests a rebind, leaving hasPendingBindings true until
        // executeBindings runs.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

}
