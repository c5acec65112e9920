/*
 * Creates the live rank binding from an inflated tree. mapBindings fills eight slots: the root in
 * slot 0 and the seven ids of sViewsWithIds in slots 1 to 7. Six of the id views plus the root go
 * to parent fields, and the activity rank info text is only cast. The constructor then clears the
 * root's tag, registers this binding on the root and schedules a rebind, which only clears the
 * dirty flag.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;

public class ActivityLiveRankBindingImpl extends ActivityLiveRankBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The slot count passed to mapBindings must stay one above the highest slot here, 7, or
        // the array has no room for that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_height, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tab_cateogry, 3);
        sViewsWithIds.put(R.id.rank_pager, 4);
        sViewsWithIds.put(R.id.iv_activity_rank, 5);
        sViewsWithIds.put(R.id.tv_activity_rank_info, 6);
        sViewsWithIds.put(R.id.group_activity_rank, 7);
    }

    public long mDirtyFlags = -1L;
    public ActivityLiveRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityLiveRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 doubles as rootLayout, and groupActivityRank is a Layer helper taken from slot 7
        // rather than a view group.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (Layer) bindings[7]
            , (SVGAImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ViewPager) bindings[4]
            , (View) bindings[1]
            , (SlidingTabLayout) bindings[3]
            );
        // View with an id but without a field is only cast
        TextView tvActivityRankInfo = (TextView) bindings[6];
        this.rootLayout.setTag(null);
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
