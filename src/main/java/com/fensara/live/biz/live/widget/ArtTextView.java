package com.fensara.live.biz.live.widget;

import android.graphics.Canvas;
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

    protected ArtTextView() {
        super(null);
    }

    @Override
    public final void onDraw(@Nullable Canvas canvas) {
        // 阴影层
        if (getShadowColor() != 0) {
            // The shadow pass draws the text with only the shadow and no gradient, beneath the
            // other layers.
            getPaint().setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), getShadowColor());
            getPaint().setStyle(getPaint().getStrokeWidth() == 0.0f ? Paint.Style.FILL : Paint.Style.STROKE);
            getPaint().setShader((Shader) null);
            super.onDraw(canvas);
        }

        // 描边层
        if (getPaint().getStrokeWidth() != 0.0f) {
            getPaint().clearShadowLayer();
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setShader((Shader) null);
            super.onDraw(canvas);
        }
        // The final fill pass draws the gradient on top; shadow is cleared so it is not drawn
        // twice.
        getPaint().clearShadowLayer();
        getPaint().setStyle(Paint.Style.FILL);
        getPaint().setShader(gradient);
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the first line's top to bottom, repeating on later lines.
        float gs = getLayout().getLineTop(0);
        float ge = getLayout().getLineBottom(0) - 1;
        // Both gradient colors are 0, so the fill is drawn with fully transparent color.
        gradient = new LinearGradient(0f, gs, 0f, ge, 0, 0, Shader.TileMode.REPEAT);
    }
}
