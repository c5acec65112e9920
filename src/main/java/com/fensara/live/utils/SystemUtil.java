package com.fensara.live.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Global flags read elsewhere.
 */
public class SystemUtil {
    public static boolean verbose = true;
    public static boolean enabled;

    /**
     * Whether the device takes its time from the network (the "kst" request header).
     */
    public static boolean isAutoKst(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

}
