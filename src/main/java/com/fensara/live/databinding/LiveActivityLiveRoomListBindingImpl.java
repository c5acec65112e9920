/*
 * Concrete binding for the room-list layout. It finds the pager by id and the LinearLayout root by
 * tag through a two-slot array, then stores itself on the root view. The layout has no variables,
 * so setVariable always returns false and executeBindings only clears the flags that invalidateAll
 * set.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.biz.live.widget.viewpager.OrientationViewPager;

public class LiveActivityLiveRoomListBindingImpl extends LiveActivityLiveRoomListBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.view_pager, 1);
    }

    public long mDirtyFlags = -1L;

    public LiveActivityLiveRoomListBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                               @NonNull View root) {
        // Slot 1 is view_pager, found through viewIdMap. Slot 0 is the root, which the next
        // constructor casts to LinearLayout, so a root of any other type would throw there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private LiveActivityLiveRoomListBindingImpl(DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        super(bindingComponent, root,
                (OrientationViewPager) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // With nothing to push to the views, a rebind pass only zeroes the flags.
        // hasPendingBindings then reports false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
