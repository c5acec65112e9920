/*
 * Binds the treasure chest widget layout. The public constructor maps the inflated tree into eight
 * view slots. The private constructor casts those slots, hands six of them to the base class, tags
 * the root with this binding and marks it dirty. The dirtyFlags field drives the pending-bindings
 * cycle and is only changed under the instance lock: invalidateAll sets it and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class IblinkLiveWidgetTreasureChestBindingImpl extends IblinkLiveWidgetTreasureChestBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_treasure_tips, 1);
        sViewsWithIds.put(R.id.tv_treasure_tips, 2);
        sViewsWithIds.put(R.id.v_bg_circle, 3);
        sViewsWithIds.put(R.id.circleprogress, 4);
        sViewsWithIds.put(R.id.iv_image_view, 5);
        sViewsWithIds.put(R.id.iv_svgaimage_view, 6);
        sViewsWithIds.put(R.id.tv_timer, 7);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1 before any
     * rebind runs.
     */
    public long dirtyFlags = -1L;

    public IblinkLiveWidgetTreasureChestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus seven mapped ids. A view missing from the layout
        // leaves its slot null, and the cast of null still succeeds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private IblinkLiveWidgetTreasureChestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.fensara.live.biz.live.widget.CircleProgressView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // only checks the view type; the view is not kept
        RelativeLayout treasureTipsLayout = (RelativeLayout) bindings[1];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
        return true;
    }
}
