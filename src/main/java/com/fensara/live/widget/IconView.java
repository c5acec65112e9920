/*
 * Draws one drawable centred in the view. Its size comes from explicit width and height attributes
 * when both are positive, and otherwise from the drawable's intrinsic size. updateBounds runs
 * after any of the three values changes.
 */
package com.fensara.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fensara.live.R;

public class IconView extends View {
    public Drawable iconDrawable;
    public int iconWidth;
    public int iconHeight;

    public IconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.attrs03, 0, 0);
        // A default of -1 marks the width or height as unset, which makes updateBounds fall back
        // to the intrinsic size.
        iconWidth = a.getDimensionPixelSize(2, -1);
        iconHeight = a.getDimensionPixelSize(1, -1);
        iconDrawable = a.getDrawable(0);
        updateBounds();
        a.recycle();
    }

    public final void updateBounds() {
        if (iconDrawable != null) {
            // Both values must be positive; if only one is set, the intrinsic width and height are
            // both used.
            if (iconWidth > 0 && iconHeight > 0) {
                iconDrawable.setBounds(0, 0, iconWidth, iconHeight);
            } else {
                iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (iconDrawable != null) {
            canvas.save();
            Rect bounds = iconDrawable.getBounds();
            // With a 100 by 100 view and bounds 0 to 40, the centre offset is 50 - 20 = 30 on each
            // axis; integer division drops odd half pixels.
            canvas.translate(getWidth() / 2 - bounds.centerX(), getHeight() / 2 - bounds.centerY());
            iconDrawable.draw(canvas);
            canvas.restore();
        }
    }

    public void setIconDrawable(Drawable drawable) {
        this.iconDrawable = drawable;
        updateBounds();
        invalidate();
    }

    /**
     * Unlike setIconDrawable, the size setters do not call invalidate, so the new size shows on
     * the next redraw.
     */
    public void setIconWidth(int width) {
        this.iconWidth = width;
        updateBounds();
    }

    public void setIconHeight(int height) {
        this.iconHeight = height;
        updateBounds();
    }
}
