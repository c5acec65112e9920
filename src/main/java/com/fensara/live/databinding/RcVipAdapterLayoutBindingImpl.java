/*
 * Holds the views of a layout with one root ConstraintLayout, four AppCompatTextViews and a
 * LinearLayout, found by id and passed to the parent binding. The binding has no variables and
 * tracks no observable fields: setVariable accepts any id without storing anything, onFieldChange
 * ignores changes, and executeBindings only clears the dirty flags, so a rebind never writes to a
 * view. The dirty flags are the only shared state, and each read or write of them happens under
 * the instance lock.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class RcVipAdapterLayoutBindingImpl extends RcVipAdapterLayoutBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the
        // root, so the five ids take slots 1 to 5 of the six.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_adapter_ll, 1);
        sViewsWithIds.put(R.id.sub_most_tv, 2);
        sViewsWithIds.put(R.id.sub_Label_tv, 3);
        sViewsWithIds.put(R.id.sub_coins_tv, 4);
        sViewsWithIds.put(R.id.sub_moeny_tv, 5);
    }

    public RcVipAdapterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private RcVipAdapterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            );
        LinearLayout subAdapterLl = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding tag key, so the binding can
        // later be found from that view.
        root.setTag(R.id.dataBinding, this);
        // Runs after the mDirtyFlags initializer, so it replaces the all-ones start value with 0x1
        // before scheduling a rebind.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because
            // invalidateAll leaves 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public  final void invalidateAll() {

        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {

        // Reports any variable id as set but keeps no value, because this class declares no
        // variable fields.
        return true;
    }

    @Override
    public final boolean onFieldChange( int localFieldId,  Object object,  int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind here; no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
