/*
 * Finds the charm card views and hands them to the base class; it evaluates no expressions, so
 * executeBindings only resets the dirty flag. The library fills five slots: slots 0 to 2 come from
 * binding tags, and slots 3 and 4 from the two view IDs in sViewsWithIds. The constructor clears
 * the tags of the views found by tag, tags the roots with this binding and calls invalidateAll.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class MetuliveViewCharmCardBindingImpl extends MetuliveViewCharmCardBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_contribution, 3);
        sViewsWithIds.put(R.id.tv_user_contribution_label, 4);
    }

    /**
     * Starts at -1, so every bit is set. invalidateAll narrows it to 1 and executeBindings resets
     * it to 0, while hasPendingBindings reports any nonzero value.
     */
    public long mDirtyFlags = -1L;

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
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object owner) {
        return true;
    }

    @Override
    public final boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MetuliveViewCharmCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, null, sViewsWithIds));
    }
    private MetuliveViewCharmCardBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
        );
        // The TextViews in slots 3 and 4 are found by ID and carry no binding tag, so only these
        // three views are cleared.
        this.avatarImage.setTag(null);
        this.contributionLayout.setTag(null);
        this.backgroundImage.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }
}
