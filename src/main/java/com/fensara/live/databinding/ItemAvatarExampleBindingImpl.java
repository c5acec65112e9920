/*
 * Binds the avatar example item: the constructor maps three views into an array, tags this binding
 * on the root and marks it dirty. The dirty bit lives in mDirtyFlags under synchronized(this),
 * where invalidateAll sets it and executeBindings clears it without touching any view.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class ItemAvatarExampleBindingImpl extends ItemAvatarExampleBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slot 0 is not listed here. It holds the RelativeLayout whose tag the constructor clears.
        viewIdMap.put(R.id.iv_example, 1);
        viewIdMap.put(R.id.tv_example, 2);
    }

    public ItemAvatarExampleBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indices 0 to 2, the highest mapped slot plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private ItemAvatarExampleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // These views are only read into locals and are not kept on the binding.
        ImageView ivExample = (ImageView) bindings[1];
        TextView tvExample = (TextView) bindings[2];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Lookups from the root view can then return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. hasPendingBindings reports true until executeBindings
                // zeroes it.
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
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable is reported as accepted, though none is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock ends the pending state. No view is changed here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
