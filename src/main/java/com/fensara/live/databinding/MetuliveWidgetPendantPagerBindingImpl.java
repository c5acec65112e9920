/*
 * Builds the pendant pager binding from an array of root views, with the Banner as the only mapped
 * view. No variables or observables exist here: setVariable accepts any id and executeBindings
 * only clears the dirty flags.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public class MetuliveWidgetPendantPagerBindingImpl extends MetuliveWidgetPendantPagerBinding  {

    public MetuliveWidgetPendantPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // One slot, filled by the tagged Banner.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, null, null));
    }
    private MetuliveWidgetPendantPagerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is passed to the base class as the root view.
        super(bindingComponent, roots[0], (Banner) bindings[0]);
        this.bannerView.setTag(null);

        // Tags each view in roots with this binding, so any of them leads back to it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and stores nothing.
        return true;
    }

    // dirty flag
    public long dirtyFlags = -1L;
}
