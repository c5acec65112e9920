/*
 * Reads pixel sizes from ApplicationContext's DisplayMetrics on each call with no caching;
 * getMinScreenSize gives the shorter side, e.g. 1080 for 1080x2340.
 */
package com.uc.common.util.device;

import android.util.DisplayMetrics;

import com.uc.common.util.os.ApplicationContext;

public final class DisplayUtil {

    public static int getScreenWidth() {
        return ApplicationContext.getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return ApplicationContext.getDisplayMetrics().heightPixels;
    }

    public static int getMinScreenSize() {
        DisplayMetrics dm = ApplicationContext.getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }
}
