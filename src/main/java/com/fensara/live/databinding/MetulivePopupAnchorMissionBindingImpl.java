/*
 * Maps the mission popup's five view slots, passes the container, tab list and pager to the base
 * class, and keeps the empty-state text as its own field. Its single dirty bit 0x1 is set by
 * invalidateAll. executeBindings consumes that bit under the object's lock and loads the
 * "empty_data" string into the text.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class MetulivePopupAnchorMissionBindingImpl extends MetulivePopupAnchorMissionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Pager, tab list and empty container are found by id at slots 2 to 4. Slot 0 is the
        // RelativeLayout root and slot 1 is the empty text, which has a bound string.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_mission, 2);
        sViewsWithIds.put(R.id.rv_tab, 3);
        sViewsWithIds.put(R.id.group_page_empty, 4);
    }
    /**
     * Set from slot 1 in the constructor; executeBindings writes the empty-state string into it.
     */
    @NonNull
    public final TextView tvEmpty;

    public MetulivePopupAnchorMissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indexes 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private MetulivePopupAnchorMissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (ViewPager) bindings[2]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Assigned before invalidateAll below, so any pass it triggers finds the field set.
        this.tvEmpty = (TextView) bindings[1];
        this.tvEmpty.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning the only flag marks the one string for reload.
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
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variable; like the generated code it reports true.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Take-and-clear under the lock, so a repeated pass without a new invalidation does
        // nothing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each pass that sees 0x1 re-reads "empty_data" from StringsHelper.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.tvEmpty, StringsHelper.getString("empty_data"));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
