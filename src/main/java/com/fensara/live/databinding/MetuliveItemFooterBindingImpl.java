/*
 * Concrete footer binding that finds the two views in the inflated tree and fills the fields of
 * MetuliveItemFooterBinding. The constructor collects the views, tags the root with this holder
 * and requests a first binding pass. The layout has no variables, so the dirty-flag methods only
 * track whether a pass is pending, and executeBindings just clears that state.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.R;

public class MetuliveItemFooterBindingImpl extends MetuliveItemFooterBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id goes into slot 1 of the bindings array, which becomes
        // loadingText.
        sViewsWithIds.put(R.id.text, 1);
    }

    public MetuliveItemFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once into an array of 2 slots: slot 0 is the root found
        // by its layout tag and slot 1 is the view whose id is listed in sViewsWithIds; the null
        // means the layout has no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private MetuliveItemFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clearing the tag removes the marker that mapBindings used to find the root, so it cannot
        // collide with tags the app sets later.
        this.rootLayout.setTag(null);
        // Storing the holder under the dataBinding tag lets a later bind or getBinding on the same
        // root return this instance instead of making a new one.
        root.setTag(com.mingu.live.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this holder uses, and it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending pass, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing anything.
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
            // No view here reads data, so a pass only resets the flags, which makes
            // hasPendingBindings false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
