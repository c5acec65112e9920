/*
 * Concrete binding that only wires views: the id table plus the root slot fill six entries, which
 * go to the base type in its constructor order. There are no variables or expressions, so a rebind
 * just clears the dirty flags.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class MetuliveGameNoticeItemViewBindingImpl extends MetuliveGameNoticeItemViewBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 come from ids; slot 0 is the root ConstraintLayout, found by mapBindings
        // from its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mingu.live.R.id.iv_notice_item_bg, 1);
        sViewsWithIds.put(com.mingu.live.R.id.layout_notice_item, 2);
        sViewsWithIds.put(com.mingu.live.R.id.scrollview_content_gift_tip, 3);
        sViewsWithIds.put(com.mingu.live.R.id.tv_content_gift_tip, 4);
        sViewsWithIds.put(com.mingu.live.R.id.iv_arrow_go, 5);
    }

    public MetuliveGameNoticeItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private MetuliveGameNoticeItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 arrow, 1 SVGA background, 0 root layout, 3 marquee, 4 text, in the base
        // constructor's parameter order.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[5]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.fensara.live.biz.live.widget.MarqueeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Only the root layout's tag is cleared; the root view is then tagged with this binding.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the single catch-all flag; its only effect is making hasPendingBindings
                // true until the next executeBindings.
                mDirtyFlags = 0x2L;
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
        // Rejects every variable id; this class holds no bindable state.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is written into the views, so the pass only resets the flags, which ends the
        // pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
