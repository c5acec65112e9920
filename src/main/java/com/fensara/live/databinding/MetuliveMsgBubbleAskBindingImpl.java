/*
 * Creates the ask-bubble binding. mapBindings fills six slots: the tagged root at 0 and views
 * found by ID at 1 to 5. The constructor hands these to the base class as btnAsk, avatarImage, tagImage,
 * root, firstText and secondText. invalidateAll sets mDirtyFlags to 1 and requests a rebind, and
 * executeBindings clears the flag without touching any view.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.chat_pad.widget.SpanObserveTextView;
import com.mingu.live.R;

public class MetuliveMsgBubbleAskBindingImpl extends MetuliveMsgBubbleAskBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Every method that reads or writes this field holds the object lock while doing so.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_tag, 2);
        sViewsWithIds.put(R.id.tv_first, 3);
        sViewsWithIds.put(R.id.tv_second, 4);
        sViewsWithIds.put(R.id.btn_ask, 5);
    }

    public MetuliveMsgBubbleAskBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 6 is one more than the highest slot, 5, which btn_ask uses.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private MetuliveMsgBubbleAskBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (TextView) bindings[5], (ImageView) bindings[1], (ImageView) bindings[2], (ConstraintLayout) bindings[0], (SpanObserveTextView) bindings[3], (SpanObserveTextView) bindings[4]);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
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
        // Returns true for any argument and stores nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock means hasPendingBindings on another thread sees either the old
        // value or the cleared one, never a torn long.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
