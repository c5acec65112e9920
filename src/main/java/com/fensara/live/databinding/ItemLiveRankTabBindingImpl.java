/*
 * Binds the rank tab item: the constructor maps four views, passes icon and label to the
 * superclass, tags this binding on the root and marks it dirty. mDirtyFlags, guarded by
 * synchronized(this), is the only shared state, and executeBindings just clears it.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class ItemLiveRankTabBindingImpl extends ItemLiveRankTabBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slots run 1 to 3. Slot 0 is the RelativeLayout root, which is not listed here.
        viewIdMap.put(R.id.ll, 1);
        viewIdMap.put(R.id.tv, 2);
        viewIdMap.put(R.id.iv, 3);
    }

    public ItemLiveRankTabBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private ItemLiveRankTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (iv) becomes icon and slot 2 (tv) becomes label. Swapping the indices would fail
        // the casts.
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        // The LinearLayout is only read into a local and is not kept.
        LinearLayout ll = (LinearLayout) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Lookups from the root view can then return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. It stays pending until executeBindings runs.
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
        // Clearing under the lock ends the pending state. No view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
