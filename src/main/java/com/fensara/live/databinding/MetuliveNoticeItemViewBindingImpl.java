/*
 * Finds the notice item's views and keeps its pending-rebind flag. mapBindings fills a nine-slot
 * array: slot 0 is the root ConstraintLayout and slots 1 to 8 come from the ids in sViewsWithIds.
 * The constructor passes the arrow, background, time icon, root, marquee, time text and tip text
 * slots to the parent, clears the root's tag and registers itself. No variable is accepted and
 * nothing is bound, so rebinding only clears mDirtyFlags.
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

import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.widget.MarqueeView;
import com.fensara.live.widget.StrokeTextView;

public class MetuliveNoticeItemViewBindingImpl extends MetuliveNoticeItemViewBinding  {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_notice_item_bg, 1);
        sViewsWithIds.put(R.id.layout_notice_item, 2);
        sViewsWithIds.put(R.id.ll_time, 3);
        sViewsWithIds.put(R.id.stv_time, 4);
        sViewsWithIds.put(R.id.scrollview_content_gift_tip, 5);
        sViewsWithIds.put(R.id.tv_content_gift_tip, 6);
        sViewsWithIds.put(R.id.iv_arrow_go, 7);
        sViewsWithIds.put(R.id.iv_time, 8);
    }

    public MetuliveNoticeItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private MetuliveNoticeItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[7]
            , (SVGAImageView) bindings[1]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (MarqueeView) bindings[5]
            , (StrokeTextView) bindings[4]
            , (TextView) bindings[6]
            );
        // The root is also a parent field, so its binding tag is cleared through rootLayout.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks invalidate-all here, and any non-zero value still counts as
                // pending, so right after construction hasPendingBindings returns true.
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
        // Every id is rejected, so callers learn that no variable belongs to this layout.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
