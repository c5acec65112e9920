/*
 * Final class with @StabilityInferred; static helpers for views, such as drawable bounds.
 */
package com.fensara.live.base.bindingadapter;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class CustomBindingUtils {

    /** Square bounds of the size in pixels, which setCompoundDrawables needs on its drawables. */
    public static void setDrawableBounds(Drawable drawable, float size) {
        drawable.setBounds(0, 0, (int) size, (int) size);
    }
}
