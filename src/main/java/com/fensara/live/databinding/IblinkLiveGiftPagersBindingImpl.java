/*
 * Binds a layout with a ConstraintLayout root and a RecyclerView found by the giftList id, exposes
 * neither view and holds no variables. The static id table tells mapBindings where to place the
 * id-only view. The constructor casts both slots, tags the root with this binding and requests a
 * first pass. executeBindings then simply clears the dirty bits.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;

public class IblinkLiveGiftPagersBindingImpl extends IblinkLiveGiftPagersBinding  {

    // View ids without bindings, mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slot indexes; giftList goes in slot 1 because slot 0 is the root, which
        // is located without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.giftList, 1);
    }
    public long dirtyFlags = -1;

    public IblinkLiveGiftPagersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped, 0 for the root and 1 for the giftList view, matching the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private IblinkLiveGiftPagersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
           );
        final RecyclerView _boundView1 = ((RecyclerView) bindings[1]);
        final ConstraintLayout _boundView0 = ((ConstraintLayout) bindings[0]);
        _boundView0.setTag(null);


        // Stores this binding on the root under the dataBinding key so the library can find it
        // again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
