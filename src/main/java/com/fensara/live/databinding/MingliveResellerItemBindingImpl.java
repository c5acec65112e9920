/*
 * Maps seven view ids to slots 1 to 7 of an 8-entry array, then passes the root in slot 0 and six
 * of the mapped views to the superclass in its parameter order. No values are bound, so
 * executeBindings only clears the dirty flags that invalidateAll sets.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MingliveResellerItemBindingImpl extends MingliveResellerItemBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mingu.live.R.id.iv_avatar, 1);
        sViewsWithIds.put(com.mingu.live.R.id.view_bg, 2);
        sViewsWithIds.put(com.mingu.live.R.id.view_online, 3);
        sViewsWithIds.put(com.mingu.live.R.id.btn_message, 4);
        sViewsWithIds.put(com.mingu.live.R.id.tv_name, 5);
        // This id comes from io.rong.imkit.R rather than the app's R class.
        sViewsWithIds.put(io.rong.imkit.R.id.iv_reseller, 6);
        sViewsWithIds.put(com.mingu.live.R.id.iv_level, 7);
    }
    /**
     * Starts at -1, so hasPendingBindings is true from construction until the first pass.
     */
    public long mDirtyFlags = -1L;

    public MingliveResellerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private MingliveResellerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass constructor. For example, slot 4 (btn_message) becomes
        // btnMessage and slot 0, the root, becomes layRoot. A wrong cast type throws
        // ClassCastException here.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.fensara.live.biz.live.widget.MutilAvaterWidget) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        // layRoot is slot 0, the root itself, so this clears the root's layout tag after
        // mapBindings used it to find the view.
        this.layRoot.setTag(null);
        root.setTag(com.mingu.live.R.id.dataBinding, this);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view values change.
            mDirtyFlags = 0;
        }
    }
}
