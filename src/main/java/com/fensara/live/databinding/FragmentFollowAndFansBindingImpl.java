/*
 * Concrete binding for the follow-and-fans layout. mapBindings finds the list and empty-state
 * views by id, the superclass stores them, and the root is tagged with this binding. No data is
 * bound, so dirtyFlags only records that a pass is due, and executeBindings clears it.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;

public class FragmentFollowAndFansBindingImpl extends FragmentFollowAndFansBinding {

    @Nullable
    public static final SparseIntArray followAndFansViewIds;
    public long dirtyFlags = -1L;

    static {
        followAndFansViewIds = new SparseIntArray();
        // rv_list gets slot 1 and iv_empty gets slot 2. Slot 0 is the root, which is why the
        // constructor asks for 3 slots.
        followAndFansViewIds.put(R.id.rv_list, 1);
        followAndFansViewIds.put(R.id.iv_empty, 2);
    }

    public FragmentFollowAndFansBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, followAndFansViewIds));
    }

    private FragmentFollowAndFansBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order (image, then list), not slot order, so
        // index 2 is passed first.
        super(bindingComponent, root
                , (AppCompatImageView) bindings[2]
                , (RecyclerView) bindings[1]
        );
        ConstraintLayout view = (ConstraintLayout) bindings[0];
        view.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it. With dirtyFlags at 1,
        // hasPendingBindings stays true until that pass.
        requestRebind();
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

}
