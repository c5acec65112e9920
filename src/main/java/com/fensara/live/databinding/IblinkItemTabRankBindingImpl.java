/*
 * Wires the rank tab item layout to its base binding from a four-slot array. The ImageView at slot
 * 3 becomes icon and the text view at slot 2 becomes label; slot 0 is the root RelativeLayout. No
 * variables are bound, so executeBindings only clears the mDirtyFlags that invalidateAll sets.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.mingu.live.R;

public class IblinkItemTabRankBindingImpl extends IblinkItemTabRankBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The constructor casts by this order: ll goes to slot 1, tv to slot 2 (label) and iv to
        // slot 3 (icon).
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.tv, 2);
        sViewsWithIds.put(R.id.iv, 3);
    }

    /**
     * Stays -1 until the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1;

    public IblinkItemTabRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private IblinkItemTabRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        // unused view, kept only for its type check
        LinearLayout ll = (LinearLayout) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);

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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variable, so whatever id is passed, nothing on the views changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing bound, the pass consists of resetting the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
