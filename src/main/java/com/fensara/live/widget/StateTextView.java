/*
 * TextView that passes every touch event to ViewStateHelper.updatePressedAlpha and then runs the
 * normal TextView handling, returning its result so clicks and long presses behave as usual.
 */
package com.fensara.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fensara.live.utils.ViewStateHelper;

@SuppressLint({})
public class StateTextView extends TextView {

    public StateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent event) {
        ViewStateHelper.updatePressedAlpha(this, event);
        return super.onTouchEvent(event);
    }
}
