/*
 * Shows a single-line name, ellipsized at the end, in bold 18sp dark grey text as an IconView with
 * sort value 2, sizing its width to the text in the same way as GameRankNameIconView.
 */
package com.fensara.live.biz.live.widget.icon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class MineNameIconView extends AppCompatTextView implements IconView {
    @Override
    public int getSort() {
        return 2;
    }

    public MineNameIconView(@NotNull Context context) {
        super(context);
        setTextColor(Color.parseColor("#FF333333"));
        setTextSize(18.0f);
        setTypeface(Typeface.DEFAULT_BOLD);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    // Width is the text width, clamped to the available width.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the unpadded text width cut down to the offered size; an UNSPECIFIED
        // spec leaves the text width as it is.
        int width = (int) getPaint().measureText(getText().toString());
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > size) {
            width = size;
        }
        Objects.toString(getText());
        MeasureSpec.getSize(heightMeasureSpec);
        // The width spec is rebuilt as EXACTLY so that ellipsizing applies at the clamped width,
        // and the height spec is passed on unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
