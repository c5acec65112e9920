package com.galderen.base.device;

import com.uc.common.util.os.ApplicationContext;

/**
 * Whether the device is a tablet, judged by a smallest screen width of 600dp or more.
 */
public final class PhoneTypeUtil {
    public static boolean isPad() {
        return ApplicationContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet() {
        return isPad();
    }

    public static final class Companion {

    }
}
