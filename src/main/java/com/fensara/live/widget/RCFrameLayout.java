/*
 * A FrameLayout that adjusts its children's layout gravity on every measure pass, before
 * FrameLayout does its own measuring.
 */
package com.fensara.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RCFrameLayout extends FrameLayout {
    // turns absolute RIGHT/LEFT child gravity into END/START so layouts mirror in RTL
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The cast needs each child's params to be FrameLayout.LayoutParams; any other type
            // throws ClassCastException.
            android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) getChildAt(i).getLayoutParams();
            // Only gravity exactly equal to RIGHT or LEFT is changed; a combination such as RIGHT
            // with CENTER_VERTICAL does not match and stays as set.
            if (layoutParams.gravity == Gravity.RIGHT) {
                layoutParams.gravity = Gravity.END;
            } else if (layoutParams.gravity == Gravity.LEFT) {
                layoutParams.gravity = Gravity.START;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RCFrameLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
