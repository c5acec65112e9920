/*
 * Concrete binding for a menu layout whose only captured view is its root LinearLayout, which
 * becomes itemContainer. There are no expressions, so the dirty mask goes from 1 after
 * invalidateAll to 0 after executeBindings, and nothing is written to the view.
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

public class DialogSingleChoiseMenuBindingImpl extends DialogSingleChoiseMenuBinding {
    public long dirtyFlags = -1;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public DialogSingleChoiseMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, with no included layouts and no id map, because only the root at slot 0 is
        // captured.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private DialogSingleChoiseMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // itemContainer is the same object as the root view.
        super(bindingComponent, root, (android.widget.LinearLayout) bindings[0]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets a later lookup of the binding for this root view return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Only clears the mask, so hasPendingBindings then returns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
