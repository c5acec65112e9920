package com.fensara.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensara.live.R;

public class PoplarView extends FrameLayout {
    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
    }

    public PoplarView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        if (attributeSet != null) {
            // The values are read with defaults but not stored. Only recycle has a lasting effect.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.attrs10);
            obtainStyledAttributes.getColor(0, -3355444);
            obtainStyledAttributes.getInteger(2, 3);
            obtainStyledAttributes.getInteger(1, 3500);
            obtainStyledAttributes.getInteger(3, 7);
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        getWidth();
    }

    // the width spec is used for both dimensions, so the view is measured square
    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i);
    }
}
