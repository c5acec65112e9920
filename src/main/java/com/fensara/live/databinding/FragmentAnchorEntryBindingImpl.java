/*
 * Binds a five-slot layout: the root FrameLayout in slot 0 and four views found by id in slots 1
 * to 4. It binds no values, so a pass only resets mDirtyFlags.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class FragmentAnchorEntryBindingImpl extends FragmentAnchorEntryBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this table, not the constructor arguments: enterItemView is slot 3
        // but the first argument, and svgGift is slot 1 but the fourth.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svgGift, 1);
        sViewsWithIds.put(R.id.vapView, 2);
        sViewsWithIds.put(R.id.enterItemView, 3);
        sViewsWithIds.put(R.id.hostlessItemView, 4);
    }

    public FragmentAnchorEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots because the highest index used is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentAnchorEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.fensara.live.biz.live.widget.EnterItemView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (com.fensara.live.biz.live.widget.HostlessEnterView) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
            , (com.fensara.live.biz.live.vapplayer.AnimView) bindings[2]
            );
        // frameContainer comes from slot 0, the root, so the tag cleared here belongs to the root
        // view.
        this.frameContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flags to 0x1 and schedules a pass, which only clears them again.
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

    /**
     * Nothing is bound, so the pass just zeroes mDirtyFlags and hasPendingBindings turns false.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
