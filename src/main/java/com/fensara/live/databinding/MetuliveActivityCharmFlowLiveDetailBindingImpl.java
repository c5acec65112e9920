/*
 * Concrete binding for the flow detail screen. mapBindings gathers eight slots, and the
 * constructor reads them into locals, binds the included empty or error layout, registers itself
 * on the root and requests a first pass. Nothing is data-bound, so executeBindings only clears the
 * dirty flags that hasPendingBindings reads.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.mingu.live.R;

public class MetuliveActivityCharmFlowLiveDetailBindingImpl extends MetuliveActivityCharmFlowLiveDetailBinding  {

    @Nullable
    public static final SparseIntArray idMap = new SparseIntArray();
    static {
        idMap.put(R.id.iv_back, 2);
        // layout_empty_or_error takes slot 1, the one checked for null below; the eight-slot array
        // holds slots 0 to 7.
        idMap.put(R.id.layout_empty_or_error, 1);
        idMap.put(R.id.refreshLayout, 6);
        idMap.put(R.id.rv_flow_live, 7);
        idMap.put(R.id.title_tv, 3);
        idMap.put(R.id.tv_time, 4);
        idMap.put(R.id.tv_total, 5);
    }

    public MetuliveActivityCharmFlowLiveDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, idMap));
    }
    private MetuliveActivityCharmFlowLiveDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        ImageView ivBack = (ImageView) bindings[2];
        // binds the included empty/error layout when present
        if (bindings[1] != null) {
            // Array slots start out null and stay so when no matching view is in the tree, so the
            // include is bound only if it was inflated.
            MetuliveDefaultEmptyItemBinding.bind((View) bindings[1]);
        }
        BGARefreshLayout refreshLayout = (BGARefreshLayout) bindings[6];
        RecyclerView rvFlowLive = (RecyclerView) bindings[7];
        AppCompatTextView titleTv = (AppCompatTextView) bindings[3];
        TextView tvTime = (TextView) bindings[4];
        TextView tvTotal = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x1 makes hasPendingBindings report true until executeBindings
                // resets the field to 0.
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
        // Returns true for any argument, null included, and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, so no field change marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
