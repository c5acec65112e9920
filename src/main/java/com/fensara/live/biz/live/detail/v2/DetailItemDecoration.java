/*
 * Gives every RecyclerView item the same spacing, 5 dp above and below and 2 dp left and right,
 * converted to pixels with the stored context.
 */
package com.fensara.live.biz.live.detail.v2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.fensara.live.widget.Utils;

public class DetailItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
    public Context context;
            
    public DetailItemDecoration(Context context) {
        super();
        this.context = context;
    }
    
    @Override
    public final void getItemOffsets(@NonNull
    android.graphics.Rect outRect, @NonNull
    View view, @NonNull
    androidx.recyclerview.widget.RecyclerView parent, @NonNull
    androidx.recyclerview.widget.RecyclerView.State state) {
        // All four sides are overwritten after super, so neighbouring items end up 10 dp apart
        // vertically and 4 dp horizontally; the int cast drops any fractional pixel.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = (int) Utils.dp2px(context, 5.0F);
        outRect.top = (int) Utils.dp2px(context, 5.0F);
        outRect.right = (int) Utils.dp2px(context, 2.0F);
        outRect.left = (int) Utils.dp2px(context, 2.0F);
        
    }
}
