// Stand-in for Agora's io.agora.base.internal.Logging (part of the Agora RTC SDK, native engine not usable here):
// the SDK's log lines, written to android.util.Log.
package io.agora.base.internal;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
