/*
 * Wires the single-text-view layout to its binding. The public constructor maps the inflated tree
 * into a slot array. The private constructor passes slot 1 to the base class, registers the
 * binding on the root and marks it dirty. The layout has no variables or observable fields, so a
 * bind only clears the dirty flag. hasPendingBindings is therefore true only between construction
 * or invalidateAll and the next executeBindings.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.fensara.live.biz.live.components.spans.SpanObserveTextView;

import io.rong.imkit.R;

public class MetuliveMsgPartyLuckyWinningBindingImpl extends MetuliveMsgPartyLuckyWinningBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the root LinearLayoutCompat and the view with this id fills slot 1, which
        // is why mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.tv_content, 1);
    }

    public MetuliveMsgPartyLuckyWinningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private MetuliveMsgPartyLuckyWinningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SpanObserveTextView) bindings[1]
            );
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding tag key, so it can later be
        // fetched from the view alone.
        root.setTag(com.mingu.live.R.id.dataBinding, this);
        // This runs after the field initializer has set mDirtyFlags to all ones, and it narrows
        // the flags to the single bit this layout uses.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
