/*
 * Concrete binding for the blurred cover view. The cover image is found by id and the FrameLayout
 * root serves as the container. The root's tag is cleared and replaced by the binding tag. The
 * layout has no expressions, so invalidateAll only sets bit 0x1 and requests a rebind, and
 * executeBindings just resets the flags.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class MetuliveBurlCoverViewBindingImpl extends MetuliveBurlCoverViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The cover has an id and no expression, so it gets slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.cover, 1);
    }

    public MetuliveBurlCoverViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root FrameLayout, 1 the cover ImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private MetuliveBurlCoverViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container is slot 0, so the container field and the root view are the same
        // FrameLayout.
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[0]
            );
        // The container's binding tag is cleared once the view has been located, because the
        // container is the root.
        this.container.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
