/*
 * Binds the rank period pager layout, which has no bound values. mapBindings fills a four-slot
 * array with the root in slot 0 and the three id-mapped views after it. The constructor only
 * type-checks those views and requests one rebind. executeBindings just clears mDirtyFlags under
 * the lock, and that cleared value is what hasPendingBindings reports.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mingu.live.R;

public class AnchorMetuliveWidgetRankPeriodPagerBindingImpl extends AnchorMetuliveWidgetRankPeriodPagerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Gives the tab container, tab list and pager slots 1 to 3, leaving slot 0 for the root
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_tab, 1);
        sViewsWithIds.put(R.id.rv_tab, 2);
        sViewsWithIds.put(R.id.rank_list, 3);
    }

    public AnchorMetuliveWidgetRankPeriodPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 4 covers slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private AnchorMetuliveWidgetRankPeriodPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // The views below are not bound; the casts only check their types.
        LinearLayout tabLayout = (LinearLayout) bindings[1];
        ViewPager rankPager = (ViewPager) bindings[3];
        RecyclerView tabList = (RecyclerView) bindings[2];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Nothing is written to any view; this only clears the flags under the lock, so
     * hasPendingBindings turns false after the first pass.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
