/*
 * Concrete data binding that maps eight id-tagged views of the item layout into a nine-slot array.
 * It hands every slot to the superclass constructor in that constructor's parameter order.
 * Construction maps the views, clears the root tag, registers the binding on the root and marks it
 * dirty. executeBindings only resets the dirty flag, as nothing here is observed or bound to
 * variables.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;

public class ItemTppMethodRecentlyBindingImpl extends ItemTppMethodRecentlyBinding  {

    /**
     * Slot numbers index the mapBindings array; slot 0 is reserved for the root, so eight ids use
     * slots 1 to 8 and the array holds 9 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal, 1);
        sViewsWithIds.put(com.mingu.live.R.id.logo, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.mingu.live.R.id.percent, 4);
        sViewsWithIds.put(com.mingu.live.R.id.percent_recently, 5);
        sViewsWithIds.put(com.mingu.live.R.id.status, 6);
        sViewsWithIds.put(com.mingu.live.R.id.tv_recommend, 7);
        sViewsWithIds.put(com.mingu.live.R.id.giveup, 8);
    }

    public ItemTppMethodRecentlyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the superclass constructor.
    private ItemTppMethodRecentlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered for the superclass: slot 8 (giveup) becomes giveupLayout, slot 1
        // (normal) becomes normalLayout and slot 3 (title) becomes titleText.
        super(bindingComponent, root, (RelativeLayout) bindings[0], (RelativeLayout) bindings[8],
                (AppCompatImageView) bindings[2], (RelativeLayout) bindings[1], (TextView) bindings[4],
                (TextView) bindings[5], (ImageView) bindings[6], (TextView) bindings[3], (TextView) bindings[7]);
        this.rootLayout.setTag(null);
        // Registers this binding on the root view under the dataBinding key.
        root.setTag(com.mingu.live.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending in hasPendingBindings; executeBindings resets it
            // to zero.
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
