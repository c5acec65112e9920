/*
 * Concrete data binding for a RelativeLayout-rooted layout. It maps three id-tagged child views
 * into a four-slot array and passes the image view and the text view to the superclass. The
 * constructor maps the views, registers itself on the root, then calls invalidateAll, which marks
 * the binding dirty and requests a rebind. executeBindings later only clears the dirty flag,
 * because no variables or observables are bound.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class ItemSingleTextPrimaryBindingImpl extends ItemSingleTextPrimaryBinding  {

    /**
     * Maps each child view id to its slot in the array returned by mapBindings; slot 0 is the
     * root, so these ids use slots 1 to 3 and the array size must be 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings is true until executeBindings clears it.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.tv, 2);
        sViewsWithIds.put(R.id.iv, 3);
    }

    public ItemSingleTextPrimaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the superclass constructor.
    private ItemSingleTextPrimaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds the view with id iv and slot 2 the view with id tv; slot 1 (id ll) is
        // mapped but not kept.
        super(bindingComponent, root, (ImageView) bindings[3], (AppCompatTextView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key so it can be looked up from
        // the view alone.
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
