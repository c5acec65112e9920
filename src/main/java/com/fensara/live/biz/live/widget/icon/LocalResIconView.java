/*
 * Shows a drawable resource as an IconView whose sort value is fixed at construction; swapping the
 * resource later also triggers a relayout of the parent.
 */
package com.fensara.live.biz.live.widget.icon;

import android.content.Context;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.utils.ExtendFunctionKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class LocalResIconView extends AppCompatImageView implements IconView {

    public int iconRes;
    public final int sort;

    @Override
    public int getSort() {
        return this.sort;
    }

    public LocalResIconView(@NotNull Context context, int sort, int iconRes) {
        super(context);
        this.sort = sort;
        this.iconRes = iconRes;
        setPadding(0, (int) ExtendFunctionKt.dpToPx(2), 0, (int) ExtendFunctionKt.dpToPx(2));
        setImageResource(this.iconRes);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width may grow up to the offered size, while the height is fixed at 18dp including
        // the 2dp paddings.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec((int) ExtendFunctionKt.dpToPx(18), MeasureSpec.EXACTLY));
    }

    public final void setIconRes(int iconRes) {
        // Passing the same id does nothing; a new id also asks the parent to relayout, because the
        // width follows the drawable, and a detached view skips that request.
        if (this.iconRes != iconRes) {
            this.iconRes = iconRes;
            setImageResource(iconRes);
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestLayout();
            }
        }
    }
}
