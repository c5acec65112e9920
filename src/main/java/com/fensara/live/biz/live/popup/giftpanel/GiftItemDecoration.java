/*
 * Sets zero offsets on every side of each gift list item, so it adds no spacing. It logs the
 * item's position and rect at error level.
 */
package com.fensara.live.biz.live.popup.giftpanel;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensara.live.utils.LogUtil;

/**
 * 礼物列表分割线
 */
public class GiftItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);

        // 获取当前 item 的位置
        int position = parent.getChildAdapterPosition(view);

        // 假设是GridLayoutManager
        int column = position % 4;  // 当前 item 在哪一列 (4 表示列数)

        outRect.left = 0;
        outRect.right = 0;
        outRect.top = 0;
        outRect.bottom = 0;
        // Runs for each item every time offsets are measured, so scrolling and relayout write many
        // log lines.
        LogUtil.getInstance().error("GiftItemDecoration","position=" + position +", rect=" + outRect.toString());
    }
}
