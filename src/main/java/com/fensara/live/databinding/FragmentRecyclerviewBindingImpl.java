/*
 * Binds a layout with no binding expressions. The constructor takes the single view slot as the
 * RecyclerView and registers the binding on the root, and every rebind only clears the dirty flag.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;

public class FragmentRecyclerviewBindingImpl extends FragmentRecyclerviewBinding  {

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1 until the
     * first pass runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentRecyclerviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With one slot and no id map, slot 0 is the root view, so the layout root must itself be
        // a RecyclerView or the cast fails.
        super(bindingComponent, root
            , (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any id is answered with true and nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
