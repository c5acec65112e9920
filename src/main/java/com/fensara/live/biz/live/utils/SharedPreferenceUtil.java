package com.fensara.live.biz.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fensara.live.App;

/**
 * Thin wrapper around the shared-preferences file used by live streaming.
 * <p>
 * Provides lazily initialized SharedPreferences with getters/setters.
 */
public class SharedPreferenceUtil {

    public static SharedPreferences preferences;

    /**
     * Synchronized so concurrent first calls create only one instance; App.instance must already
     * be set, or this throws.
     */
    public static synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = App.instance.getApplicationContext()
                    .getSharedPreferences("IBLINK_LIVE", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static boolean getBoolean3(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putString3(String key, String value) {
        // apply() writes to disk asynchronously, so a crash right afterwards can lose the value.
        getPreferences().edit().putString(key, value).apply();
    }

    public static void putBoolean3(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
