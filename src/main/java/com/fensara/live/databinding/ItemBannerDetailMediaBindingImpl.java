/*
 * Concrete banner detail media binding that maps a ConstraintLayout root and two child views into
 * three slots and passes the children to the base class. It then clears the root's layout tag,
 * stores itself on the root and schedules a rebind. The rebind pass only clears dirtyFlags.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ItemBannerDetailMediaBindingImpl extends ItemBannerDetailMediaBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photo_view, 1);
        // This id resolves through the io.rong.sight R class instead of the app's; it must match
        // the play view's id in this layout or slot 2 stays null.
        sViewsWithIds.put(io.rong.sight.R.id.iv_play, 2);
    }
    public long dirtyFlags = -1L;

    public ItemBannerDetailMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemBannerDetailMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to playImage and slot 1 to photoView, following the base constructor's
        // parameter order rather than slot order.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (com.fensara.live.widget.photoview.PhotoView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll(); 
    }

    @Override
    public final void executeBindings() {
        // Runs after requestRebind; clearing to 0 makes hasPendingBindings return false.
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
        return true;
    }
}
