package com.fensara.live.biz.recharge.mvp;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Forces zero spacing on every side for each item.
 */
public class RechargeItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // All four edges are set after super, so any offset from the base class is overwritten.
        outRect.bottom = 0;
        outRect.top = 0;
        outRect.left = 0;
        outRect.right = 0;
    }
}
