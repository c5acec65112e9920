/*
 * Binds a layout that has neither binding expressions nor exposed views. The constructor walks
 * nine view slots only so the root can be untagged and the binding registered on it. Each later
 * pass just clears the dirty flag.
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

public class FragmentSingleBindingImpl extends FragmentSingleBinding  {

    /**
     * Eight ids map to slots 1 to 8, with slot 0 the root. None of those views is stored, so
     * callers that need them must look them up from the root themselves.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_tip, 1);
        sViewsWithIds.put(R.id.error_tip_img, 2);
        sViewsWithIds.put(R.id.error_tip_tv, 3);
        sViewsWithIds.put(R.id.loading_root, 4);
        sViewsWithIds.put(R.id.loading_img, 5);
        sViewsWithIds.put(R.id.loading_tv, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }
    public long mDirtyFlags = -1L;

    public FragmentSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 must exceed the highest slot in sViewsWithIds, so adding an id needs a larger
        // count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets 0x1, so hasPendingBindings reports true until the first pass runs.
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
