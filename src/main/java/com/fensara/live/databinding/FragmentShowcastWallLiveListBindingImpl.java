/*
 * Binds the showcast wall live list layout, which has no binding expressions. The constructor
 * collects six view slots, passes four of them to the base class, and registers the binding on the
 * root. It then schedules one pass, which only clears the dirty flag.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;

public class FragmentShowcastWallLiveListBindingImpl extends FragmentShowcastWallLiveListBinding  {

    /**
     * Slots 1 to 5 come from these ids and slot 0 is the root. The R.id.clMenu view in slot 1 is
     * found but not kept in any field.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clMenu, 1);
        sViewsWithIds.put(R.id.iv_activity_rank, 2);
        sViewsWithIds.put(R.id.rv_tab, 3);
        sViewsWithIds.put(R.id.iv_rank, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    public long mDirtyFlags = -1L;

    public FragmentShowcastWallLiveListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentShowcastWallLiveListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // svgaView comes from slot 2 (R.id.iv_activity_rank), rankIcon from slot 4 (R.id.iv_rank),
        // tabRecycler from slot 3 and viewPager from slot 5, following the base constructor's
        // order.
        super(bindingComponent, root
            , (SVGAImageView) bindings[2]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[3]
            , (ViewPager) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the binding under R.id.dataBinding so it can be found again from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout, so any id returns true without storing anything.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
}
