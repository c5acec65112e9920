/*
 * Finds the charm-to-diamond layout's views once and hands them to the superclass. The layout has
 * no bound expressions, so invalidateAll and executeBindings only set and clear mDirtyFlags. The
 * root is a NestedScrollView at slot 0, and every other view is located by id through the map
 * below.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class FragmentCharmToDiamondBindingImpl extends FragmentCharmToDiamondBinding {

    /**
     * Slots 1 to 10, each id used once; slot 0 is the root, so the array needs 11 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_charm, 1);
        sViewsWithIds.put(R.id.ll_limit_tip, 2);
        sViewsWithIds.put(R.id.tv_limit_tip, 3);
        sViewsWithIds.put(R.id.ll_limit_count, 4);
        sViewsWithIds.put(R.id.tv_daily_count_label, 5);
        sViewsWithIds.put(R.id.tv_daily_count, 6);
        sViewsWithIds.put(R.id.ll_limit_amount, 7);
        sViewsWithIds.put(R.id.tv_daily_amount_label, 8);
        sViewsWithIds.put(R.id.tv_daily_amount, 9);
        sViewsWithIds.put(R.id.ll_diamondReseller, 10);
    }

    public FragmentCharmToDiamondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    /**
     * Example of the mapping: ll_diamondReseller is put at 10, so bindings[10] becomes
     * llDiamondReseller, the first argument.
     */
    private FragmentCharmToDiamondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this object later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Narrows the all-ones initial flags to 0x1 before a rebind is requested.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so this is true from construction until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        // Nothing to bind; the pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
