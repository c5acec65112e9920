/*
 * Concrete data binding that maps two id-tagged views, input_view and input_length, plus the root
 * into a three-slot array and passes them to the superclass. The constructor then clears the root
 * tag, registers the binding on the root and calls invalidateAll. Since no variables or
 * observables exist, executeBindings only resets the dirty flag.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class LayoutAboutContentBindingImpl extends LayoutAboutContentBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    static {
        // Slot 0 is the root, so input_view takes slot 1, input_length takes slot 2 and
        // mapBindings is sized 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_view, 1);
        sViewsWithIds.put(R.id.input_length, 2);
    }

    public LayoutAboutContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the superclass constructor.
    private LayoutAboutContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to a text view and slot 1 to an edit text, matching the superclass
        // parameter order; the LinearLayout at slot 0 becomes rootLayout.
        super(bindingComponent, root, (AppCompatTextView) bindings[2], (AppCompatEditText) bindings[1],
                (LinearLayout) bindings[0]);
        // rootLayout is the slot-0 root, so this clears the root's tag after mapping.
        this.rootLayout.setTag(null);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

}
