package com.brirotec.android.util;

import android.content.Context;

/** Sdk工具，dp与px换算 */
public class ScreenDimenUtil {

    private static ScreenDimenUtil self;

    private final float density;

    private ScreenDimenUtil(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /** The first caller's context fixes the density used by every later call. */
    public static ScreenDimenUtil getInstance(Context context) {
        if (self == null) {
            self = new ScreenDimenUtil(context);
        }
        return self;
    }

    public int dp2px(int dp) {
        return (int) (dp * density + 0.5f);
    }
}
