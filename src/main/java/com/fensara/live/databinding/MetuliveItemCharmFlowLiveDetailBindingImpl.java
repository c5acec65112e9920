/*
 * Binds the charm-flow live detail item. The constructor maps eight slots through mapBindings,
 * passes slot 1 to the base class as sendButton, clears binding tags and calls invalidateAll.
 * After requestRebind, executeBindings sets sendButton's text from the StringsHelper key "send"
 * once per invalidation, with mDirtyFlags guarded by the object lock.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class MetuliveItemCharmFlowLiveDetailBindingImpl extends MetuliveItemCharmFlowLiveDetailBinding {

    /**
     * Slots 2 to 7 are found by ID. Slot 0 (the root) and slot 1 (sendButton) come from binding
     * tags, which is why 8 is the array size passed below.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_nickname, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.iv_gift, 5);
        sViewsWithIds.put(R.id.tv_gift_count, 6);
        sViewsWithIds.put(R.id.tv_credit, 7);
    }

    public MetuliveItemCharmFlowLiveDetailBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds));
    }

    private MetuliveItemCharmFlowLiveDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.sendButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets bit 1 so that the first pending pass writes the label.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any object and keeps nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Taking and clearing the flags together under the lock lets a concurrent
            // invalidateAll schedule another pass instead of being wiped.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((j & 1) != 0) {
            TextViewBindingAdapter.setText(this.sendButton, StringsHelper.getString("send"));
        }
    }
}
