/*
 * Binds the user banner item: the constructor maps two views, passes the RoundedImageView to the
 * superclass, tags this binding on the root and marks it dirty. mDirtyFlags under
 * synchronized(this) tracks pending work, and executeBindings only clears it.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;

public class ItemUserBannerBindingImpl extends ItemUserBannerBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Only slot 1 is mapped by id. Slot 0 is the LinearLayout root.
        viewIdMap.put(R.id.iv_content, 1);
    }

    public ItemUserBannerBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots cover indices 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }
    private ItemUserBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast fails if the view with id iv_content is not a RoundedImageView.
        super(bindingComponent, root
            , (RoundedImageView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Lookups from the root view can then return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so hasPendingBindings is true until the next
                // executeBindings.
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
