/*
 * Builds the binding from an inflated view. The tagged root BGARefreshLayout fills slot 0, and a
 * RecyclerView and an image view are located by id into slots 1 and 2. With no variables or
 * expressions, binding only tracks one dirty bit, 0x1. invalidateAll sets that bit and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.mingu.live.R;

public class FragmentBlocksBindingImpl extends FragmentBlocksBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    public FragmentBlocksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentBlocksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (BGARefreshLayout) bindings[0] 
            );
        AppCompatImageView emptyView = (AppCompatImageView) bindings[2];
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        // Clears the tag the library used to find the root during mapping.
        this.refreshLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the library can return it for
        // that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones start value. hasPendingBindings then stays true until
            // executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
