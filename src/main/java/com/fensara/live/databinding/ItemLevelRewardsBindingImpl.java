/*
 * Builds ItemLevelRewardsBinding from an inflated ConstraintLayout item. mapBindings sorts child
 * views into nine slots by id. The constructor casts six of those slots into the parent's fields,
 * in the parent's parameter order. The root then carries this binding under R.id.dataBinding.
 * invalidateAll leaves bit 0x1 dirty, which the next executeBindings clears without touching any
 * view.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ItemLevelRewardsBindingImpl extends ItemLevelRewardsBinding {

    /**
     * Each id gets a fixed slot in the mapped array, from 1 to 8; slot 0 belongs to the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_reward, 1);
        sViewsWithIds.put(R.id.siv_reward, 2);
        sViewsWithIds.put(R.id.view_bg, 3);
        sViewsWithIds.put(R.id.view_lock_bg, 4);
        sViewsWithIds.put(R.id.iv_lock, 5);
        sViewsWithIds.put(R.id.tv_level, 6);
        sViewsWithIds.put(R.id.layer_permission, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
    }
    /**
     * A nonzero value keeps hasPendingBindings true; it is -1 until the constructor's
     * invalidateAll sets 0x1.
     */
    public long mDirtyFlags = -1L;

    public ItemLevelRewardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight table ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ItemLevelRewardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order 1, 7, 2, 6, 8, 3 mirrors the parent's parameters clReward,
        // layerPermission, sivReward, tvLevel, tvName, viewBg.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[7]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be retrieved from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and requests a rebind, so the first executeBindings pass runs
        // and clears the flag.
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
        // Every id is reported as set; the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound in this layout; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
