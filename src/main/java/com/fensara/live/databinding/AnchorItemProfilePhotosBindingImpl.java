/*
 * Binds the profile photo item, whose root is the PhotoUploadView itself. mapBindings gets one
 * slot and no include or id tables, so slot 0 is the root. The constructor clears its tag, ties
 * the root back to this binding, and invalidateAll sets bit 0x1 and requests a pass.
 * executeBindings only clears the flags, since the layout has no expressions.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.profile_edit.PhotoUploadView;
import com.mingu.live.R;

public class AnchorItemProfilePhotosBindingImpl extends AnchorItemProfilePhotosBinding {

    public AnchorItemProfilePhotosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, (PhotoUploadView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.photoUploadView.setTag(null);
        // lets the root view be mapped back to this binding
        root.setTag(R.id.dataBinding, this);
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
        // Clearing under the lock pairs with invalidateAll, which sets the flag under the same
        // lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
