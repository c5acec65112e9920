/*
 * Adds 100 dp of bottom space under the last row of the guardians list only.
 */
package com.fensara.live.biz.detail.guardian.mvp;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensara.live.widget.Utils;

public class GuardianItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The super call zeroes outRect, so every row except the last gets no extra space.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        // For example, with 9 rows only position 8 is padded.
        if (position == count - 1)
            outRect.bottom = (int) Utils.dpToPx(parent.getContext(), 100.0F);
    }
}
