/*
 * Draws a triangle pointing up, down, left or right inside the padded area, with its apex at the
 * middle of the far side. The constructor reads direction, colors, stroke width and fill or
 * outline mode from XML attributes and builds the paint once. onDraw rebuilds the path on every
 * frame from the current size and direction.
 */
package com.fensara.live.biz.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fensara.live.R;

public class TriangleView extends View {

    public int fillColor;

    public float strokeWidth;
    public int strokeColor;
    public boolean isStroke;

    private final int DIRECTION_TOP = 0;
    private final int DIRECTION_BOTTOM = 1;
    private final int DIRECTION_LEFT = 2;
    private final int DIRECTION_RIGHT = 3;
    public int direction = DIRECTION_TOP;

    public Path path;
    public Paint paint;

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrs17);
        // With no XML value the direction becomes left (2), replacing the field's initial top
        // value.
        setDirection(typedArray.getInt(R.styleable.attrs17_triangle_direction, DIRECTION_LEFT));
        fillColor = typedArray.getColor(R.styleable.attrs17_triangle_fill_color, Color.WHITE);
        // The fallback 1f is a raw pixel value, not converted from dp.
        strokeWidth = typedArray.getDimension(R.styleable.attrs17_triangle_stroke_size, 1f);
        strokeColor = typedArray.getColor(R.styleable.attrs17_triangle_stroke_color, Color.WHITE);
        isStroke = typedArray.getBoolean(R.styleable.attrs17_triangle_is_stroke, false);
        typedArray.recycle();

        paint = new Paint();
        // Style and color are fixed here; later changes to isStroke, fillColor or strokeColor
        // never reach the paint, and only setTriangleColor changes it.
        if(isStroke) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
        }else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
        }
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
    }

    public final int getDirection() {
        return this.direction;
    }

    /**
     * Values outside 0 to 3 match no branch in onDraw, so an empty path is drawn.
     */
    public final void setDirection(int value) {
        this.direction = value;
        invalidate();
    }

    public final void setTriangleColor(int value) {
        paint.setColor(value);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        path = new Path();
        int left = getPaddingLeft();
        int right = left + viewWidth;
        int top = getPaddingTop();
        int bottom = top + viewHeight;
        // For example, a 40 by 20 view with no padding, pointing up, traces (0,20), then (20,0),
        // then (40,20).
        if(direction == DIRECTION_TOP) {
            if (path != null) {
                path.moveTo(left, bottom);
            }
            if (path != null) {
                path.lineTo(left + viewWidth / 2f, top);
            }
            if (path != null) {
                path.lineTo(right, bottom);
            }
        }else if(direction == DIRECTION_BOTTOM) {
            if (path != null) {
                path.moveTo(left, top);
            }
            if (path != null) {
                path.lineTo(left + viewWidth / 2f, bottom);
            }
            if (path != null) {
                path.lineTo(right, top);
            }
        }else if(direction == DIRECTION_LEFT) {
            if (path != null) {
                path.moveTo(right, top);
            }
            if (path != null) {
                path.lineTo(left, top + viewHeight / 2f);
            }
            if (path != null) {
                path.lineTo(right, bottom);
            }
        }else if(direction == DIRECTION_RIGHT) {
            if (path != null) {
                path.moveTo(left, top);
            }
            if (path != null) {
                path.lineTo(right, top + viewHeight / 2f);
            }
            if (path != null) {
                path.lineTo(left, bottom);
            }
        }

        // In outline mode the path stays open, so the base is not stroked and only two sides
        // appear.
        if(!isStroke) {
            if (path != null) {
                path.close();
            }
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are taken whatever the mode, so wrap_content fills the space the parent
        // offers and an UNSPECIFIED spec may yield 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
