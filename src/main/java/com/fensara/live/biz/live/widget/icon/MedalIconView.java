/*
 * Shows an image as an IconView whose width follows the aspect ratio of the drawable held in icon,
 * at a fixed image height of 40dp plus padding.
 */
package com.fensara.live.biz.live.widget.icon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.utils.ExtendFunctionKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint({})
@StabilityInferred(parameters = 1)
public class MedalIconView extends AppCompatImageView implements IconView {

    public final int size;

    public final int sort;

    // onMeasure reads this field rather than the ImageView's own drawable, and while it is null
    // the width is 0.
    public @Nullable
    Drawable icon;
    public @Nullable
    String url;

    public MedalIconView(@NotNull Context context, int sort) {
        super(context);
        this.size = (int) ExtendFunctionKt.dpToPx(40);
        this.sort = sort;
        setPadding(0, (int) ExtendFunctionKt.dpToPx(2), 0, (int) ExtendFunctionKt.dpToPx(2));
    }

    @Override
    public int getSort() {
        return this.sort;
    }

    // Width keeps the drawable's aspect ratio at the fixed icon height.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int intrinsicWidth;
        Drawable drawable = this.icon;
        if (drawable != null) {
            // Example: at a size of 120px, a 90 by 45 drawable gives 120 / 45 * 90 = 240px; the
            // float division keeps the ratio until the final int truncation.
            intrinsicWidth = (int) ((float) this.size / drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth());
        } else {
            intrinsicWidth = 0;
        }
        int width = intrinsicWidth;
        int height = this.size;
        // Both specs are EXACTLY; the height adds the 2dp top and bottom padding to size, giving
        // 40 + 4 = 44dp, but the width adds no padding.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getPaddingBottom() + getPaddingTop() + height, MeasureSpec.EXACTLY));
    }
}
