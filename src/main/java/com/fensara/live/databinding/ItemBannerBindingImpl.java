/*
 * Concrete banner item binding with two slots: the root RelativeLayout, stored as rootLayout, and
 * a Banner that is only type-checked. The constructor clears the root's layout tag through
 * rootLayout, registers itself on the root and calls invalidateAll. That call schedules a pass
 * that only resets dirtyFlags.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;
import com.youth.banner.Banner;

public class ItemBannerBindingImpl extends ItemBannerBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
    }
    public long dirtyFlags = -1L;

    public ItemBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root and 1 for the banner id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[0]
            );
        // only checks the view type; the view is not kept
        Banner banner = (Banner) bindings[1];
        // rootLayout is bindings[0], the same view as root, so this removes its layout tag.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll(); 
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for any id without storing the value.
        return true;
    }
}
