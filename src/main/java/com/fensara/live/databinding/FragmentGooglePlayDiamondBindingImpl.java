/*
 * Concrete binding whose root is a LinearLayout holding one RecyclerView. mapBindings places the
 * root in slot 0 and rv_diamonds in slot 1, the superclass keeps the list, and the root is tagged
 * with this binding. invalidateAll sets bit 1 and schedules a pass, and executeBindings resets the
 * flags to zero.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;

public class FragmentGooglePlayDiamondBindingImpl extends FragmentGooglePlayDiamondBinding {

    @Nullable
    public static final SparseIntArray diamondViewIds;
    public long dirtyFlags = -1L;

    static {
        diamondViewIds = new SparseIntArray();
        diamondViewIds.put(R.id.rv_diamonds, 1);
    }

    public FragmentGooglePlayDiamondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus rv_diamonds. Raising an index in diamondViewIds means raising
        // this count as well.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, diamondViewIds));
    }

    private FragmentGooglePlayDiamondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[1]
        );
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        LinearLayout view = (LinearLayout) bindings[0];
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
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing anything, so no setter call ever marks this binding
        // dirty.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
