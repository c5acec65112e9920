/*
 * Text view that paints its text in up to three passes so a shadow, an outline and a vertical
 * color gradient can be combined. The gradient runs from the first line's top to its bottom and is
 * rebuilt on size changes, or at once when setGradientColors runs after layout; both colors stay 0
 * until that call.
 */
package com.fensara.live.biz.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class ArtTextView extends AppCompatTextView {

    @Nullable
    public LinearGradient gradient;

    public int startColor;
    public int endColor;

    protected ArtTextView() {
        super(null);
    }

    public ArtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colors of the text fill from its top to its bottom; they take effect at once if laid out,
     * else at the first layout.
     */
    public final void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        if (getLayout() != null) {
            // With REPEAT the band continues past the first line, so for a line spanning 0 to 40
            // px the gradient covers 0 to 39 and starts over after it.
            gradient = new LinearGradient(0f, getLayout().getLineTop(0), 0f, getLayout().getLineBottom(0) - 1,
                    startColor, endColor, Shader.TileMode.REPEAT);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public final void onDraw(@Nullable Canvas canvas) {
        // 阴影层
        if (getShadowColor() != 0) {
            // The shadow pass draws without a shader, as a fill or, when a stroke width is set, as
            // a stroke, so only that shape casts the shadow.
            getPaint().setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), getShadowColor());
            getPaint().setStyle(getPaint().getStrokeWidth() == 0.0f ? Paint.Style.FILL : Paint.Style.STROKE);
            getPaint().setShader(null);
            super.onDraw(canvas);
        }

        // 描边层
        if (getPaint().getStrokeWidth() != 0.0f) {
            // The shadow is cleared so the outline pass and the final fill do not draw it again.
            getPaint().clearShadowLayer();
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setShader(null);
            super.onDraw(canvas);
        }
        getPaint().clearShadowLayer();
        getPaint().setStyle(Paint.Style.FILL);
        // The fill pass comes last and sits on top; a null gradient leaves the paint's own text
        // color in use.
        getPaint().setShader(gradient);
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float gs = getLayout().getLineTop(0);
        float ge = getLayout().getLineBottom(0) - 1;
        gradient = new LinearGradient(0f, gs, 0f, ge, startColor, endColor, Shader.TileMode.REPEAT);
    }
}
