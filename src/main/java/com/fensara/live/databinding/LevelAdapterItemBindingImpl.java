/*
 * Concrete data binding that maps five id-tagged views under a LinearLayoutCompat root into a
 * six-slot array, and passes four of them to the superclass. Construction clears the root tag,
 * registers the binding on the root and marks it dirty through invalidateAll. executeBindings only
 * clears the dirty flag, because nothing is bound.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class LevelAdapterItemBindingImpl extends LevelAdapterItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so the binding reports pending work before its first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.level_layout, 1);
        sViewsWithIds.put(R.id.level_icon_tv, 2);
        sViewsWithIds.put(R.id.level_icon_iv, 3);
        sViewsWithIds.put(R.id.level_grade_tv, 4);
        sViewsWithIds.put(R.id.level_gold_tv, 5);
    }

    public LevelAdapterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the superclass constructor.
    private LevelAdapterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 down to 2 feed the parameters in order: level_gold_tv, level_grade_tv,
        // level_icon_iv, level_icon_tv; slot 1 (level_layout) is not kept.
        super(bindingComponent, root, (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4],
                (ImageView) bindings[3], (AppCompatTextView) bindings[2]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Lets code that holds only the root view retrieve this binding through the dataBinding
        // tag key.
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
