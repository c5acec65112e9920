/*
 * Concrete data binding that maps seven id-tagged views into an eight-slot array and passes five
 * of them to the superclass, with the slot-0 root serving as roomContainer. Construction clears
 * that root's tag, registers the binding on the root and marks it dirty. No variables are
 * accepted, and neither executeBindings nor updateRoomViews updates any views.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.biz.live.widget.CoverBlurView;

public class LiveActivityLiveMultiRoomBindingImpl extends LiveActivityLiveMultiRoomBinding  {

    /**
     * Slot 0 is the root, so the seven ids take slots 1 to 7 and mapBindings is sized 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.room_container, 1);
        sViewsWithIds.put(R.id.fl_progress_and_cover, 2);
        sViewsWithIds.put(R.id.iv_cover_bg, 3);
        sViewsWithIds.put(R.id.iv_loading, 4);
        sViewsWithIds.put(R.id.fl_progress_close_live, 5);
        sViewsWithIds.put(R.id.next_cover, 6);
        sViewsWithIds.put(R.id.top_cover, 7);
    }

    public LiveActivityLiveMultiRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the superclass constructor.
    private LiveActivityLiveMultiRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3, 6 and 7 supply fl_progress_and_cover, iv_cover_bg, next_cover and top_cover;
        // slots 1, 4 and 5 are mapped but not kept.
        super(bindingComponent, root, (FrameLayout) bindings[2], (ImageView) bindings[3],
                (CoverBlurView) bindings[6], (FrameLayout) bindings[0], (CoverBlurView) bindings[7]);
        this.roomContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings resets it to
            // zero.
            mDirtyFlags = 0x2L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // With no layout variables declared, every id is reported as not set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public final void updateRoomViews() {}

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

}
