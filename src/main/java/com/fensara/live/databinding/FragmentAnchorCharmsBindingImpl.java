/*
 * Binds a five-slot layout to three tab TextViews and a ViewPager2 and fills the tab captions with
 * strings looked up by key. The public constructor gathers the slots with mapBindings, and the
 * private one hands them to FragmentAnchorCharmsBinding and requests a pass. executeBindings
 * writes the captions only while bit 0x1 of mDirtyFlags is set.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class FragmentAnchorCharmsBindingImpl extends FragmentAnchorCharmsBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the pager is found by id, in slot 4; the tabs in slots 1 to 3 and the root in slot
        // 0 are located through their binding tags.
        sViewsWithIds.put(R.id.vp_time, 4);
    }

    public FragmentAnchorCharmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots because the highest index used is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentAnchorCharmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in tab order: dailyTab comes from slot 2, liveDataTab from slot 3 and
        // weeklyTab from slot 1.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.dailyTab.setTag(null);
        this.liveDataTab.setTag(null);
        this.weeklyTab.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Turns the all-ones initial flags into 0x1 and schedules the first pass, which sets all
        // three captions.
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
     * One pass with the 0x1 bit set writes the captions and leaves the flags at 0; a later pass
     * with 0 does nothing.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dailyTab, com.fensara.live.strings.StringsHelper.getString("daily"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveDataTab, com.fensara.live.strings.StringsHelper.getString("live_data"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weeklyTab, com.fensara.live.strings.StringsHelper.getString("diamond_seller_weekly_tab"));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
