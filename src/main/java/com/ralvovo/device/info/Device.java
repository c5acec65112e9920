package com.ralvovo.device.info;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;

/**
 * Static helper; it holds no state.
 */
public class Device {

    /**
     * 读取 设备id
     */
    @SuppressLint("")
    public static String readAndroidId(Application app) {
        // Reads through the app's content resolver and returns null when the setting is absent.
        return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAndroidId(Context context) {
        // Callers send it as a header value, which can't be null: a device without the setting gives "".
        String id = readAndroidId((Application) context.getApplicationContext());
        return id != null ? id : "";
    }

    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }




}
