/*
 * Fills ItemLiveImTabBinding from an inflated RelativeLayout tab. mapBindings sorts child views
 * into five slots by id. The constructor casts slots 3, 4 and 2 into the icon, MsgView and title
 * fields. The root is tagged with this binding and invalidateAll marks it dirty. No value is ever
 * bound, so executeBindings only resets the flags.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ItemLiveImTabBindingImpl extends ItemLiveImTabBinding {

    /**
     * The ids tv, iv and msgview_reddot feed the title, icon and MsgView fields; ll takes slot 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.tv, 2);
        sViewsWithIds.put(R.id.iv, 3);
        sViewsWithIds.put(R.id.msgview_reddot, 4);
    }
    /**
     * Nonzero while a rebind is pending; -1 at first, then 0x1 after the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ItemLiveImTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four table ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemLiveImTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon comes from slot 3 (iv), the MsgView from slot 4 and the title from slot 2 (tv),
        // matching the parent's parameter order.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[3]
            , (com.flyco.tablayout.widget.MsgView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from that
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
        // Ignores the id and value and always reports success.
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
