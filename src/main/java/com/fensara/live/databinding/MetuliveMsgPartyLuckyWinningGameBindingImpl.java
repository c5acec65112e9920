/*
 * Turns an inflated game-message row into a binding with three child views. mapBindings fills a
 * four-slot array, the private constructor reorders the slots into the base constructor's
 * parameter order, and invalidateAll schedules a first bind. executeBindings only resets the dirty
 * flag, because no variable or observable field feeds any view. The dirty flag is guarded by this
 * object's lock, so hasPendingBindings reads a consistent value.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.mingu.live.R;
import com.fensara.live.biz.live.components.spans.SpanObserveTextView;

public class MetuliveMsgPartyLuckyWinningGameBindingImpl extends MetuliveMsgPartyLuckyWinningGameBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order: 0 is the root LinearLayoutCompat, then the icon as 1, the
        // text as 2 and the button as 3, which gives the size of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(io.rong.imkit.R.id.tv_content, 2);
        sViewsWithIds.put(R.id.iv_button, 3);
    }

    public MetuliveMsgPartyLuckyWinningGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private MetuliveMsgPartyLuckyWinningGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes ivButton, ivIcon, tvContent in that order, so the slots
        // arrive as 3, 1, 2 rather than in slot order.
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (SpanObserveTextView) bindings[2]
            );
        ((LinearLayoutCompat) bindings[0]).setTag(null);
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
