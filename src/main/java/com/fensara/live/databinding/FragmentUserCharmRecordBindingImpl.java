/*
 * Fills FragmentUserCharmRecordBinding from the inflated charm record layout. mapBindings produces
 * four slots, with the LinearLayoutCompat root at 0 and the date text, refresh layout and list at
 * 1 to 3. The private constructor casts these into the superclass fields, tags the root with this
 * binding and marks it dirty. executeBindings then clears the flag without writing to any view.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.mingu.live.R;

public class FragmentUserCharmRecordBindingImpl extends FragmentUserCharmRecordBinding {

    /**
     * All bits are set until the constructor's invalidateAll sets 0x1L; executeBindings later sets
     * 0.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // tv_search_date takes slot 1 but is the last constructor argument, so the casts below
        // read slots in the order 2, 3, 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_search_date, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.rv_charm, 3);
    }

    public FragmentUserCharmRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentUserCharmRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (BGARefreshLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            );
        ((LinearLayoutCompat) bindings[0]).setTag(null);
            // Registers this binding on the root under R.id.dataBinding after clearing the plain
            // tag.
            this.getRoot().setTag(R.id.dataBinding, this);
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
        // The only effect is the flag reset; no view changes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
