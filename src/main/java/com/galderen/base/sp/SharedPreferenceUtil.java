/*
 * Reads and writes settings in Android SharedPreferences files. Every accessor goes through
 * getPreferences, which caches one SharedPreferences object per file name in a static map; the
 * long helpers always use "SUGAR_Setting" and the nation key lives in "SUGAR_DATA". Many methods
 * come in differently named pairs that only forward to one implementation.
 */
package com.galderen.base.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

public class SharedPreferenceUtil {
    /**
     * Read and written only by getPreferences in this class, whose synchronized lock keeps two
     * threads from creating the map or caching one file twice.
     */
    public static HashMap prefsCache;

    public static boolean getBoolean2(Context context, String fileName, String key, boolean defaultValue) {
        return getPreferences(context, fileName).getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String fileName, String key, String defaultValue) {
        return getPreferences(context, fileName).getString(key, defaultValue);
    }

    /**
     * Example: a null or empty name becomes "SUGAR_5"; the first call for a name opens that file
     * in private mode (0) through the application context and caches it, and later calls return
     * the cached object.
     */
    public static synchronized SharedPreferences getPreferences(Context context, String fileName) {
        if (prefsCache == null) {
            prefsCache = new HashMap<>();
        }
        // 未指定文件名时使用默认文件
        if (TextUtils.isEmpty(fileName) || TextUtils.equals(fileName, "")) {
            fileName = "SUGAR_5";
        }
        SharedPreferences sharedPreferences;
        if (!prefsCache.containsKey(fileName)) {
            sharedPreferences = context.getApplicationContext().getSharedPreferences(fileName, 0);
            prefsCache.put(fileName, sharedPreferences);
        } else {
            sharedPreferences = (SharedPreferences) prefsCache.get(fileName);
        }
        return sharedPreferences;
    }

    /**
     * Yields an empty string when no nation key is stored.
     */
    public static String getNationKey(Context context) {
        return getPreferences(context, "SUGAR_DATA").getString("nation_key", "");
    }

    public static void putBoolean2(Context context, String fileName, String key, boolean value) {
        // apply returns before the disk write ends; a read right after still sees the new value,
        // since the in-memory copy changes first.
        getPreferences(context, fileName).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns 0 when the key is absent.
     */
    public static long getSettingLong(Context context, String key) {
        return getPreferences(context, "SUGAR_Setting").getLong(key, 0L);
    }

    public static void putSettingLong(Context context, String key, long value) {
        getPreferences(context, "SUGAR_Setting").edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String fileName, String key, String value) {
        getPreferences(context, fileName).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defaultValue) {
        // Only forwards to getBoolean2; getString3 through putLong2 below likewise just forward.
        return getBoolean2(context, fileName, key, defaultValue);
    }

    public static String getString3(Context context, String fileName, String key, String defaultValue) {
        return getString(context, fileName, key, defaultValue);
    }

    public static void putString2(Context context, String fileName, String key, String value) {
        putString(context, fileName, key, value);
    }

    public static SharedPreferences getPrefs(Context context, String fileName) {
        return getPreferences(context, fileName);
    }

    public static SharedPreferences getSharedPreferences(Context context, String fileName) {
        return getPreferences(context, fileName);
    }

    public static long getLong(Context context, String key) {
        return getSettingLong(context, key);
    }

    public static long getLong2(Context context, String key) {
        return getSettingLong(context, key);
    }

    public static void putLong(Context context, String key, long value) {
        putSettingLong(context, key, value);
    }

    public static void putLong2(Context context, String key, long value) {
        putSettingLong(context, key, value);
    }

    /**
     * The language the user chose, stored under the nation key.
     */
    public static String getLanguage(Context context) {
        // Reads the same "SUGAR_DATA" entry that setNationKey writes.
        return getNationKey(context);
    }

    /**
     * The value comes before the context here, the reverse of every other method in this class.
     */
    public static void setNationKey(String nationKey, Context context) {
        putString(context, "SUGAR_DATA", "nation_key", nationKey);
    }

    public interface FileName {
    }

    public interface ChannelKey {
    }

    public interface Account {
    }

    public interface DeepLink {
    }
}
