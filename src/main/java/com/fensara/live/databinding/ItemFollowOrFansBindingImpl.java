/*
 * Creates the follow-or-fans row binding. mapBindings fills a twelve-slot array with the top
 * ConstraintLayout and eleven id-bearing views. The constructor passes all eleven to the parent in
 * the parent's parameter order, then registers itself on the root and sets one dirty bit. The row
 * has no variables, so executeBindings only clears that bit.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ItemFollowOrFansBindingImpl extends ItemFollowOrFansBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this put order, starting at 1 because slot 0 is the top view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bg, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_live, 3);
        sViewsWithIds.put(R.id.iv_level, 4);
        sViewsWithIds.put(R.id.tv_age, 5);
        sViewsWithIds.put(R.id.iv_medal, 6);
        // These three ids come from a library's R class rather than the imported one; the inflated
        // layout must carry the same id values, or the slots stay null.
        sViewsWithIds.put(io.rong.imkit.R.id.iv_reseller, 7);
        sViewsWithIds.put(io.rong.imkit.R.id.iv_agent, 8);
        sViewsWithIds.put(io.rong.imkit.R.id.view_state, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.iv_cancel, 11);
    }
    public long mDirtyFlags = -1L;

    public ItemFollowOrFansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 = the top view plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ItemFollowOrFansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's constructor; for example, ivAgent from slot 8 comes
        // first and viewBg from slot 1 is tenth.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[9]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets the library find this binding from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit suffices with nothing else to track.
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
        // Any variable id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing ever triggers a rebind here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flag; the views keep whatever the caller set.
            mDirtyFlags = 0;
        }
    }
}
