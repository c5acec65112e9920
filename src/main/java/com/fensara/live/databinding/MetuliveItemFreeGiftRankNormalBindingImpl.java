/*
 * Concrete normal free gift rank binding that locates the row's views by id and hands them to
 * MetuliveItemFreeGiftRankNormalBinding. The constructor maps the tree into a 9-slot array, passes
 * seven slots to the superclass, tags the root with this holder and requests a first pass. There
 * are no variables, so the flag methods only track whether a pass is pending and executeBindings
 * only clears them.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mingu.live.R;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

public class MetuliveItemFreeGiftRankNormalBindingImpl extends MetuliveItemFreeGiftRankNormalBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order of the puts, with slot 0 kept for the root; slot 6, the
        // barrier id, gets a slot but is never passed on, so it has no field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_sort, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.iv_living, 4);
        sViewsWithIds.put(R.id.tv_hint, 5);
        sViewsWithIds.put(R.id.barrier, 6);
        sViewsWithIds.put(R.id.tv_receive_value, 7);
        sViewsWithIds.put(R.id.tv_receive_label, 8);
    }

    public MetuliveItemFreeGiftRankNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is slot 0 for the root plus the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private MetuliveItemFreeGiftRankNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: avatarWidget gets
        // slot 1 (iv_avatar), hintText slot 5 (tv_hint), receiveLabel slot 8 and sortText slot 2
        // (tv_sort).
        super(bindingComponent, root
            , (MutilAvaterWidget) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the holder on the root lets a later bind on that view return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag bit this holder uses, meaning a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value, including the all-ones start value, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing the value.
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
            // None of the views reads data, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
