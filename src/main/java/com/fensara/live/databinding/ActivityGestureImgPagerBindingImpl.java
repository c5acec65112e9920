/*
 * Maps a five-slot view array and hands four id-keyed views to the base class; no values are
 * bound. The constructor clears the root's tag, registers the binding on the root and calls
 * invalidateAll, which sets 0x1 and requests a rebind. executeBindings only clears mDirtyFlags, so
 * hasPendingBindings turns false after the first pass.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mingu.live.R;

public class ActivityGestureImgPagerBindingImpl extends ActivityGestureImgPagerBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        // This id comes from a library's R class rather than the app's. The view carrying it fills
        // slot 2, which is passed on as backFrame.
        sViewsWithIds.put(io.rong.imkit.R.id.back, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.index, 4);
    }

    public ActivityGestureImgPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus table entries 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityGestureImgPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (ImageView) bindings[3]
            , (ViewPager) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root must be a ConstraintLayout, or the preceding cast throws ClassCastException
        // during construction.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Clearing the flags is the whole rebind here.
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones until the constructor's invalidateAll replaces it with 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
