/*
 * Prefixes a tag with OcsBase. for debug and info messages; debug does this only when the loggable
 * flag is set.
 */
package com.coloros.ocs.base.util;

import android.util.Log;

public final class Logger {
    /**
     * Read once when the class loads; later log level changes apply only if this public field is
     * reassigned.
     */
    public static boolean loggable = Log.isLoggable("OcsBase", Log.DEBUG);

    public static void debug(String tag) {
        if (loggable) {
            "OcsBase.".concat(String.valueOf(tag));
        }
    }

    public static void info(String tag) {
        "OcsBase.".concat(String.valueOf(tag));
    }

    public static void logBaseClient() {
        info("BaseClient");
    }
}
