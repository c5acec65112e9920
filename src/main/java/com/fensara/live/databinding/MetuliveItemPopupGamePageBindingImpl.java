/*
 * Concrete popup game page binding that maps the page's eight game item views by id but exposes
 * none of them. The constructor builds a nine-slot array, clears the root's marker tag, tags the
 * root with this holder and requests a first pass. The page binds no data, so the flag methods
 * only track whether a pass is pending, setVariable accepts no id, and executeBindings only clears
 * the flags.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.mingu.live.R;

public class MetuliveItemPopupGamePageBindingImpl extends MetuliveItemPopupGamePageBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // game_item_1 to game_item_8 take slots 1 to 8 in order; slot 0 is the root.
        sViewsWithIds.put(R.id.game_item_1, 1);
        sViewsWithIds.put(R.id.game_item_2, 2);
        sViewsWithIds.put(R.id.game_item_3, 3);
        sViewsWithIds.put(R.id.game_item_4, 4);
        sViewsWithIds.put(R.id.game_item_5, 5);
        sViewsWithIds.put(R.id.game_item_6, 6);
        sViewsWithIds.put(R.id.game_item_7, 7);
        sViewsWithIds.put(R.id.game_item_8, 8);
    }

    public MetuliveItemPopupGamePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the eight game item ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private MetuliveItemPopupGamePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // None of the nine slots reaches the superclass, so the mapped game item views are not
        // kept anywhere after construction.
        super(bindingComponent, root);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Storing the holder on the root lets a later bind on that view return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this holder sets, meaning a full rebind.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, since the page has no variables.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing on the page reads data, so a pass only clears the flags and
            // hasPendingBindings becomes false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
