/*
 * Converts dp to pixels and reads display size and density from the default display of the
 * context's window manager. Each call builds fresh metrics, so nothing is cached across rotations.
 */
package com.fensara.live.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtil {
    public static int dpToPx(Context context, float dpValue) {
        final float scale = getDisplayMetrics(context).density;
        // Rounds half away from zero. E.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, and -10
        // dp gives -27.5 - 0.5 = -28.0, before truncation to int.
        return (int) (dpValue * scale + (dpValue > 0 ? 0.5f : -0.5f));
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics reports the app's display area, which can be smaller than the full panel that
        // getRealMetrics reports.
        display.getMetrics(outMetrics);
        return outMetrics;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static float getDensity(Context context) {
        return getDisplayMetrics(context).density;
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }
}
