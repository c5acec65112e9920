package com.fensara.live.biz.recharge.link.mvp;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the goods rows by margin below each item and none on the other sides.
 */
public class LinkRechargeItemDecoration extends RecyclerView.ItemDecoration {
    public final int margin;

    public LinkRechargeItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // All four edges are set after super, so any offset from the base class is overwritten.
        outRect.bottom = margin;
        outRect.top = 0;
        outRect.left = 0;
        outRect.right = 0;
    }
}
