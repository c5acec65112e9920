/*
 * Fills the banner binding's two view fields from the inflated layout and keeps a one-bit dirty
 * state with nothing to bind. mapBindings sorts the views into a three-slot array by id. The
 * private constructor casts slots 2 and 1 into the fields, tags the root with this binding and
 * marks itself dirty. A later executeBindings only clears the flag.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ItemBannerNewUserBindingImpl extends ItemBannerNewUserBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the top view, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_new_user, 1);
        sViewsWithIds.put(R.id.btn_promotion, 2);
    }
    /**
     * Starts at -1L, with all bits set, but the constructor's invalidateAll overwrites it with 1
     * before any binding runs.
     */
    public long mDirtyFlags = -1L;

    public ItemBannerNewUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: slot 0 for the top LinearLayout plus one slot for each entry in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemBannerNewUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.fensara.live.biz.live.promotion.PromotionPendentView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Storing this under the dataBinding tag lets the library find this binding again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set, since the layout has no variables or observed fields to track
                // separately.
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
        // The layout has no variables, yet every id is reported as set and nothing is stored.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings amounts to clearing the dirty
            // bit, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
