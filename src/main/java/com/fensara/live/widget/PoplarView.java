/*
 * A FrameLayout that reads four styled attributes and measures itself against its width spec. The
 * attributes are a colour that defaults to light grey and three integers that default to 3, 3500
 * and 7.
 */
package com.fensara.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensara.live.R;

public class PoplarView extends FrameLayout {
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public PoplarView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Attributes are read only when an AttributeSet is given, and the TypedArray is recycled
        // once all four have been read.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.attrs10);
            obtainStyledAttributes.getColor(0, Color.LTGRAY);
            obtainStyledAttributes.getInteger(2, 3);
            obtainStyledAttributes.getInteger(1, 3500);
            obtainStyledAttributes.getInteger(3, 7);
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        getWidth();
    }

    // the width spec is used for both dimensions, so the view is measured square
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
