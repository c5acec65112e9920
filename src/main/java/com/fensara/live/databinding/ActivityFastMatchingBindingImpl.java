/*
 * Ties the views of one layout to a binding object that sets no values on them. A static table
 * gives each of fifteen view ids a slot, and the public constructor has mapBindings fill a
 * sixteen-slot array from the root. The private constructor then clears the root's tag and
 * registers the binding on the root. mDirtyFlags is shared by invalidateAll, hasPendingBindings
 * and executeBindings under the instance lock, and a rebind does nothing but clear it.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class ActivityFastMatchingBindingImpl extends ActivityFastMatchingBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the table starts at 1. Its top slot, 15, plus one gives the count
        // 16 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.poplar_view, 3);
        sViewsWithIds.put(R.id.cl_user_info, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.nickname, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.male_female_root, 8);
        sViewsWithIds.put(R.id.gender_icon, 9);
        sViewsWithIds.put(R.id.age, 10);
        sViewsWithIds.put(R.id.location_icon, 11);
        sViewsWithIds.put(R.id.location, 12);
        sViewsWithIds.put(R.id.carousel_banner_container, 13);
        sViewsWithIds.put(R.id.iv_back, 14);
        sViewsWithIds.put(R.id.tv_connect, 15);
    }

    public ActivityFastMatchingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots hold the root plus the fifteen table entries. The null means the layout
        // has no included layouts to map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ActivityFastMatchingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets later lookups on the root view return
        // this instance instead of building another.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A plain assignment, so any earlier bits are replaced by the single full-rebind
                // bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means executeBindings has not run since the last invalidateAll.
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
        synchronized(this) {
            // Clearing the flags is the whole rebind, as no view here takes a computed value.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones. The initializer runs after super(...) returns, and the constructor's
     * invalidateAll then narrows it to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
