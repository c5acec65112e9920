/*
 * Gives every channel row the same top and bottom offset in pixels, so neighbouring rows are 2 ×
 * spacing apart, 30 with the default.
 */
package com.fensara.live.biz.store.pay.mvp;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class TPPItemDecoration extends RecyclerView.ItemDecoration {
  public int spacing = 15;

  public TPPItemDecoration() {}

  @Override public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    outRect.top = outRect.bottom = spacing;
  }


}
