/*
 * Shows an image as an IconView with sort value 21 at a fixed size of 34 by 18dp.
 */
package com.fensara.live.biz.live.widget.icon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.utils.ExtendFunctionKt;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class LevelIconView extends AppCompatImageView implements IconView {
    @Override
    public int getSort() {
        return 21;
    }

    @JvmOverloads
    public LevelIconView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The 2dp top and bottom padding sits inside the fixed 18dp height, leaving 14dp for the
        // image.
        setPadding(0, (int) ExtendFunctionKt.dpToPx(2), 0, (int) ExtendFunctionKt.dpToPx(2));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs from the parent are ignored and replaced with EXACTLY specs, so the view is
        // always 34dp wide and 18dp tall, whatever space is offered.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) ExtendFunctionKt.dpToPx(34), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) ExtendFunctionKt.dpToPx(18), MeasureSpec.EXACTLY));
    }
}
