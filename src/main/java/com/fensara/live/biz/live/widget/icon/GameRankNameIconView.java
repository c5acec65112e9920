/*
 * Shows a single-line name, ellipsized at the end, in 12sp dark grey text as an IconView with sort
 * value 3, sizing its width to the text.
 */
package com.fensara.live.biz.live.widget.icon;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class GameRankNameIconView extends AppCompatTextView implements IconView {
    @Override
    public int getSort() {
        return 3;
    }

    public GameRankNameIconView(@NotNull Context context) {
        super(context);
        setTextColor(Color.parseColor("#FF333333"));
        setTextSize(12.0f);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    // Width is the text width, clamped to the available width.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureText ignores padding and the result is truncated to int; for example, text
        // measuring 130.6px against 100px offered yields a width of 100, and the ellipsis then
        // trims the text.
        int width = (int) getPaint().measureText(getText().toString());
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (width > size) {
            width = size;
        }
        // The computed width is imposed, while the height spec passes through unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        Objects.toString(getText());
        getMeasuredHeight();
    }
}
