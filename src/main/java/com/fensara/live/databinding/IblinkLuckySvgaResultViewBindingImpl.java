/*
 * Builds the lucky SVGA result binding from an inflated tree. Six slots are filled by id lookup:
 * four are stored through the base constructor and two are only type-checked. After clearing the
 * root's layout tag and registering itself on the root, it flags itself dirty. executeBindings
 * later clears that flag and sets no view state.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

/**
 * Binding for the lucky SVGA result layout. Slot 0 is the root ConstraintLayout, which also
 * becomes rootLuck. Slots 1 to 5 come from the id map.
 */
public class IblinkLuckySvgaResultViewBindingImpl extends IblinkLuckySvgaResultViewBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_luck_bg, 1);
        sViewsWithIds.put(R.id.ll_time_luck, 2);
        sViewsWithIds.put(R.id.tv_time_count, 3);
        sViewsWithIds.put(R.id.tv_time_tip, 4);
        sViewsWithIds.put(R.id.luckSvga, 5);
    }
    /**
     * All bits are set until the constructor's invalidateAll writes 0x2.
     */
    public long dirtyFlags = -1L;

    public IblinkLuckySvgaResultViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 plus the five mapped ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private IblinkLuckySvgaResultViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slots 2, 5, 0,
        // 3.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // only check the view types; the views are not kept
        ImageView luckBgImage = (ImageView) bindings[1];
        TextView timeTipText = (TextView) bindings[4];
        // rootLuck is bindings[0], so this clears the root's layout tag.
        this.rootLuck.setTag(null);
        // Stores this binding on the root under the dataBinding key so the library can find it
        // again from the view.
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
            // Uses bit 0x2 instead of 0x1; hasPendingBindings only tests for nonzero, so either
            // bit reads as pending.
            dirtyFlags = 0x2L;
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
        // Returning false tells the library this binding takes no variable with that id, and the
        // value is dropped.
        return false;
    }
}
