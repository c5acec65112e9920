/*
 * Concrete binding for a layout with no variables or expressions. The public constructor gathers 6
 * slots with mapBindings, and the private one passes slots 2, 3, 0 and 4 to the base class, clears
 * the root's tag and registers itself on the root. Dirty tracking uses a single bit, which
 * invalidateAll sets and executeBindings clears without writing any view.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mingu.live.R;

public class MetulivePopupLiveRankBindingImpl extends MetulivePopupLiveRankBinding  {

    /**
     * Slots 1 to 5 come from these ids, and slot 0 is the tagged root ConstraintLayout.
     */
    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.rank_category, 1);
        viewIdToIndex.put(R.id.category1, 2);
        viewIdToIndex.put(R.id.category2, 3);
        viewIdToIndex.put(R.id.rank_pager, 4);
        viewIdToIndex.put(R.id.empty_data_container, 5);
    }

    public long mDirtyFlags = -1L;

    public MetulivePopupLiveRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
    }

    private MetulivePopupLiveRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ViewPager) bindings[4]
        );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit suffices because no variable can mark this binding dirty.
                // hasPendingBindings is true only between this call and the next executeBindings.
                mDirtyFlags = 1L;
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
        // Stores nothing and returns true whatever id or value is passed.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag. With no expressions, a binding pass changes no view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
