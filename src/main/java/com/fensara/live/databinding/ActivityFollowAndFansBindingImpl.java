/*
 * Maps eight view slots and, on each full rebind, sets the two tab labels from StringsHelper
 * lookups by key. tvFans and tvFollow sit in slots 2 and 1 and are found without ids, while the
 * other handles come from the id table. No variables exist: invalidateAll is the only setter of
 * bit 0x1, and executeBindings writes the labels only when that bit is present.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class ActivityFollowAndFansBindingImpl extends ActivityFollowAndFansBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_toolbar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.view_follow, 5);
        sViewsWithIds.put(R.id.view_fans, 6);
        sViewsWithIds.put(R.id.vp_follow_fans, 7);
    }

    public ActivityFollowAndFansBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the two unlabelled TextViews at 1 and 2, and table entries 3
        // to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityFollowAndFansBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order. For example, slot 6
        // (view_fans) becomes fansTab and slot 5 (view_follow) becomes followTab.
        super(bindingComponent, root
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[6]
            , (View) bindings[5]
            , (View) bindings[3]
            , (ViewPager2) bindings[7]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // These two views have no id entry and were found by binding tag; clearing the tag here
        // leaves it free once the handles are held.
        this.tvFans.setTag(null);
        this.tvFollow.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, and it means "rewrite both labels".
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock keeps a concurrent invalidateAll from
            // being lost; its bit survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The constructor calls invalidateAll, so the labels are written on the first pass and
        // again after any later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.tvFans, StringsHelper.get("followers"));
            TextViewBindingAdapter.setText(this.tvFollow, StringsHelper.get("following"));
        }
    }

    public  long mDirtyFlags = 0xffffffffffffffffL;
}
