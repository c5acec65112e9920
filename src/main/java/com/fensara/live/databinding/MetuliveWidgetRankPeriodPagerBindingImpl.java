/*
 * Maps three view ids to slots 1 to 3 of a 4-entry array, then hands the ViewPager in slot 3 and
 * the RecyclerView in slot 2 to the superclass. Slot 1 (ll_tab) is mapped but not kept in a field.
 * No values are bound, so executeBindings only clears the dirty flags and each invalidateAll
 * schedules an empty pass.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MetuliveWidgetRankPeriodPagerBindingImpl extends MetuliveWidgetRankPeriodPagerBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mingu.live.R.id.ll_tab, 1);
        sViewsWithIds.put(com.mingu.live.R.id.rv_tab, 2);
        sViewsWithIds.put(com.mingu.live.R.id.rank_list, 3);
    }
    /**
     * Starts with every bit set, so the binding reports pending work until the first pass clears
     * it.
     */
    public long mDirtyFlags = -1L;

    public MetuliveWidgetRankPeriodPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private MetuliveWidgetRankPeriodPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets a later lookup on this root return this instance instead of building a second
        // binding.
        root.setTag(com.mingu.live.R.id.dataBinding, this);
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
        // Clearing the flags is all the pass does; afterwards hasPendingBindings returns false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
