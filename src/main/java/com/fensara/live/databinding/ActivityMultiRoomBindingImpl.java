/*
 * Builds the multi-room binding by locating views by id in an 8-slot array, with the root itself
 * serving as roomContainer. No text or data is bound. The dirty flag only records that a pass was
 * requested, and executeBindings clears it without touching any view.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ActivityMultiRoomBindingImpl extends ActivityMultiRoomBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1–7 come from these ids; slot 0 holds the root, as the cast of bindings[0] to
        // roomContainer shows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.room_container, 1);
        sViewsWithIds.put(R.id.fl_progress_and_cover, 2);
        sViewsWithIds.put(R.id.iv_cover_bg, 3);
        sViewsWithIds.put(R.id.iv_loading, 4);
        sViewsWithIds.put(R.id.fl_progress_close_live, 5);
        sViewsWithIds.put(R.id.next_cover, 6);
        sViewsWithIds.put(R.id.top_cover, 7);
    }

    public long mDirtyFlags = -1L;

    public ActivityMultiRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityMultiRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so slot 2 is the progress layer and
        // slot 0, the root, becomes roomContainer.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.fensara.live.biz.live.widget.CoverBlurView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (com.fensara.live.biz.live.widget.CoverBlurView) bindings[7]
            );
        this.roomContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no expressions to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does, so hasPendingBindings turns false after the
            // first pass.
            mDirtyFlags = 0;
        }
    }
}
