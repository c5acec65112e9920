/*
 * Connects a dialog layout's action button to a click listener. The public constructor gathers the
 * layout's views into an array, and the private one hands them to the base class and marks the
 * binding dirty. setVariable stores the listener and sets bit 0x1 in mDirtyFlags, while
 * invalidateAll sets bit 0x2. executeBindings later reads and clears those bits, then passes the
 * listener to the action button. Each method that touches mDirtyFlags does so inside
 * synchronized(this).
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;

public class FragmentDialogInfoBindingImpl extends FragmentDialogInfoBinding {

    /**
     * Maps the title view's id to slot 2 of the bindings array, so mapBindings finds that view by
     * id even though no expression is bound to it.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
    }

    public FragmentDialogInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers slots 0 to 2. Slot 0 is the root layout, slot 1 is the action button, and
        // slot 2 is the title found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentDialogInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tag that identified this view to mapBindings, so the tag is free again.
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        root.setTag(com.mingu.live.R.id.dataBinding, this);
        // Runs after the field initializer, so the all-ones start value is replaced by 0x2. The
        // first executeBindings then passes the listener, still null unless setVariable has run,
        // to the button.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false and changes nothing.
        if (BR.clickListener != variableId) {
            return false;
        }
        this.clickListener = (View.OnClickListener) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that clickListener changed, then schedules a
        // rebind instead of running executeBindings at once.
        notifyPropertyChanged(BR.clickListener);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setVariable that runs after this point sets a fresh
            // bit and causes another pass rather than being lost.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;

        // After construction the flags are 0x2, and after setVariable they are 0x1 or 0x3; each
        // passes the 0x3 mask. Flags of 0 left by an earlier pass skip the call.
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindingAdapterKt.bindDebouncedClick(this.actionButton, clickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
