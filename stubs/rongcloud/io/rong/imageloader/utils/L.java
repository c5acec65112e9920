// Stand-in for the log helper of RongCloud's bundled image loader (io.rong.imageloader.utils.L): writes to
// android.util.Log.
package io.rong.imageloader.utils;

import android.util.Log;

public final class L {
    private static final String TAG = "ImageLoader";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable ex) {
        Log.e(TAG, String.valueOf(ex), ex);
    }
}
