/*
 * Maps the floating-screen layout into a four-slot array, passes the two notice containers to the
 * superclass, and clears the root's binding tag. With no bound expressions, its binding pass only
 * clears mDirtyFlags.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class FragmentFloatingScreenBindingImpl extends FragmentFloatingScreenBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // luckyRoot at slot 1 is located but not handed to the superclass; the containers sit at
        // slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.luckyRoot, 1);
        sViewsWithIds.put(R.id.luckyLayout, 2);
        sViewsWithIds.put(R.id.callNoticeLayout, 3);
    }

    public FragmentFloatingScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentFloatingScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters here: bindings[3], callNoticeLayout, goes first as callNoticeContainer,
        // and bindings[2], luckyLayout, follows as luckyGiftNoticeContainer.
        super(bindingComponent, root
            , (com.fensara.live.biz.live.call.PrivateCallNoticeContainerView) bindings[3]
            , (com.fensara.live.biz.live.luckygift.LuckGiftGlobalNoticeContainerView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Replaces the all-ones start value with 0x1, then a rebind is scheduled.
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
        // Resets to 0, so hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
