/*
 * Binds an inflated anchor-stream layout. The public constructor walks the view tree once through
 * mapBindings, and the private one hands the found views to the superclass. invalidateAll then
 * queues a first pass. executeBindings sets the two leave texts from StringsHelper whenever bit
 * 0x1 of mDirtyFlags is set, and only invalidateAll ever sets that bit.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class FragmentAnchorStreamBindingImpl extends FragmentAnchorStreamBinding {

    /**
     * Maps layout ids to slots in a 9-slot bindings array. Slots 0 to 2 are absent here and are
     * filled from the views' binding tags instead of by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_pk_user1, 3);
        sViewsWithIds.put(R.id.cl_content, 4);
        sViewsWithIds.put(R.id.bg_leave, 5);
        sViewsWithIds.put(R.id.iv_leave, 6);
        sViewsWithIds.put(R.id.tv_leave_time, 7);
        sViewsWithIds.put(R.id.layer_leave, 8);
        sViewsWithIds.put(com.mingu.live.R.id.left_video_container, 9);
        sViewsWithIds.put(com.mingu.live.R.id.right_video_container, 10);
        sViewsWithIds.put(com.mingu.live.R.id.middle_layout, 11);
        sViewsWithIds.put(com.mingu.live.R.id.agora_uid_view, 12);
    }

    public FragmentAnchorStreamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    /**
     * Field initializers run after super returns, so mDirtyFlags is all ones at this point, and
     * invalidateAll below narrows it to 0x1.
     */
    private FragmentAnchorStreamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[12]
            );
        // These views carried the tags mapBindings used to place them by slot; clearing them
        // leaves their tags free for other code.
        this.bottomLayout.setTag(null);
        this.btnResumeLive.setTag(null);
        this.titleView.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets the dirty set to exactly 0x1, the one bit executeBindings checks, then asks the base
     * class to schedule a rebind.
     */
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

    /**
     * Accepts any argument, stores nothing and returns true.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so a change callback never marks anything dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so an invalidate arriving during the pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x1, so both texts are set; a second call with
        // nothing new sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnResumeLive, com.fensara.live.strings.StringsHelper.getString("anchor_leave_back"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, com.fensara.live.strings.StringsHelper.getString("anchor_leave_hint"));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
