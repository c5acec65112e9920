/*
 * Binds the selector layout. mapBindings places the top LinearLayout in slot 0, the title in slot
 * 1 and the RecyclerView in slot 2. The constructor casts slots 2 and 1 into the parent's fields,
 * and the binding registers itself on the root. Its dirty flag is set once and is cleared by an
 * executeBindings that has nothing to bind.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.rong.imkit.R;

public class ItemFiledSelectorBindingImpl extends ItemFiledSelectorBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title id is read from the imported R class, while the RecyclerView id and the
        // dataBinding tag key come from the fully qualified R class; each must match the id used
        // in the inflated layout, or that slot stays null.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(com.mingu.live.R.id.rv_item, 2);
    }
    public long mDirtyFlags = -1L;

    public ItemFiledSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the top view plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemFiledSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView from slot 2 comes first because the parent constructor lists rvItem
        // before tvTitle.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so the library can look it up from the view.
        root.setTag(com.mingu.live.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only one bit is set, because there are no variables to track.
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
        // Reports any variable as set; nothing is kept.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false; no view changes.
            mDirtyFlags = 0;
        }
    }
}
