/*
 * Outlined text: this view draws its own text with a STROKE-style paint in the stroke color and
 * width read from styled attributes. It then draws a second TextView, built from the same
 * attributes, on top. Text, size, layout params, measure and layout are all mirrored to the second
 * view so both glyph runs line up.
 */
package com.fensara.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensara.live.R;

@SuppressLint({})
public class StrokeTextView extends TextView {

    public TextView strokeView = null;
    public float strokeWidth = 10;
    public int strokeColor = Color.RED;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        strokeView = new TextView(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.attrs16);
        // If the attribute is unset, the width falls back to 5 pixels; the field defaults above
        // are overwritten here.
        strokeWidth = a.getDimension(1, 5f);
        strokeColor = a.getColor(0, 0xFFFFFF);
        a.recycle();
        strokeView.setTextColor(getTextColors());
        Paint paint = getPaint();
        paint.setStrokeWidth(strokeWidth);// 描边宽度
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        // TextView resets its paint color from the current text color when drawing, so the stroke
        // color must also be set as the text color or paint.setColor would be lost.
        setTextColor(strokeColor);
        setGravity(getGravity());
        strokeView = new TextView(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The outline is drawn first, so the second view's text covers the inner part of the
        // stroke.
        super.onDraw(canvas);
        strokeView.draw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence cs = strokeView.getText();
        // Text set on this view through setText reaches the second view here, before both are
        // measured with the same specs.
        if (cs == null || !cs.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    public void setStrokeTextSize(int sp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        strokeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTextContent(String text) {
        setText(text);
        strokeView.setText(text);
        postInvalidate();
    }
}
