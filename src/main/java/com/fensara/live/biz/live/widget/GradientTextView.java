/*
 * Text view whose text is painted with a horizontal two-color gradient fixed once at construction.
 */
package com.fensara.live.biz.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        float mTextSize = getPaint().getTextSize();

        // The gradient spans x 0 to the text size in pixels and CLAMP holds the end color after
        // it; at 36 px text, anything drawn past 36 px uses only the second color.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, mTextSize, 0,
                Color.parseColor("#FF4290"), Color.parseColor("#7742FF"),
                Shader.TileMode.CLAMP);

        getPaint().setShader(mLinearGradient);
        invalidate();
    }
}
