/*
 * Opens the live-streaming preferences file once, lazily and in private mode, from the application
 * context. Every getter and setter goes through getPreferences. Writes use apply, which updates
 * memory at once and writes to disk in the background. The save and get/put methods only pass
 * through to the typed methods.
 */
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

    /**
     * Stays null until the first getPreferences call; read it through the getter.
     */
    public static SharedPreferences preferences;

    /**
     * Synchronized so that concurrent first calls open the file only once. App.instance must be
     * set before the first call.
     */
    public static synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = App.instance.getApplicationContext()
                    .getSharedPreferences("IBLINK_LIVE", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Reads the same file and keys as getBoolean.
     */
    public static boolean getBoolean3(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putString3(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void putBoolean3(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Reading a key that was stored as another type throws ClassCastException instead of returning
     * the default.
     */
    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * Alias for getString; the same key and file.
     */
    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void saveInt(String key, int value) {
        putInt(key, value);
    }

    public static void saveString(String key, String value) {
        putString(key, value);
    }
}
