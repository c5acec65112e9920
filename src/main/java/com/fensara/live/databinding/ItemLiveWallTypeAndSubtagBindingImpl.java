/*
 * Connects ItemLiveWallTypeAndSubtagBinding to an inflated LinearLayout item. mapBindings puts
 * tv_type_name in slot 1 and rv_subtag in slot 2, and the constructor casts them into the parent's
 * fields. It then tags the root with this binding and calls invalidateAll, which sets bit 0x1 and
 * requests a rebind. executeBindings later only resets the flags.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ItemLiveWallTypeAndSubtagBindingImpl extends ItemLiveWallTypeAndSubtagBinding {

    /**
     * Slot 0 is reserved for the root LinearLayout, so the ids start at 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_type_name, 1);
        sViewsWithIds.put(R.id.rv_subtag, 2);
    }
    /**
     * Nonzero while a rebind is pending; -1 until invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ItemLiveWallTypeAndSubtagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, tv_type_name at 1 and rv_subtag at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemLiveWallTypeAndSubtagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView is taken from slot 2 before the text from slot 1, because the parent
        // constructor lists rvSubtag first.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from that
        // view.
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
        // Every id is reported as set; the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound in this layout; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
