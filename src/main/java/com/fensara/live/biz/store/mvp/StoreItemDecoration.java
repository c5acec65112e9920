package com.fensara.live.biz.store.mvp;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Half the spacing on every side of each grid cell, so neighbouring cells are one spacing apart.
 */
public class StoreItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public StoreItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = outRect.bottom = outRect.left = outRect.right = spacing / 2;
    }
}
