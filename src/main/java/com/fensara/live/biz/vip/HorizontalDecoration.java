/*
 * Gives every item in a horizontal list half the spacing, in pixels, on each side, so neighbouring
 * items sit a full spacing apart.
 */
package com.fensara.live.biz.vip;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class HorizontalDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public HorizontalDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);

        // Integer division applies here: a spacing of 15 yields 7 per side and 14 between items.
        rect.left = this.spacing / 2;
        rect.right = this.spacing / 2;
    }
}
