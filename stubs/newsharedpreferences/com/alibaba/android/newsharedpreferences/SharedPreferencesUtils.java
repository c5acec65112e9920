// Stand-in for Alibaba's com.alibaba.android.newsharedpreferences.SharedPreferencesUtils (no public artifact): hands
// out SharedPreferences by file name, here Android's own, and writes the handed-out ones to disk on flushAll().
package com.alibaba.android.newsharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class SharedPreferencesUtils {
    private static final Map<String, SharedPreferences> opened = new HashMap<>();

    private SharedPreferencesUtils() {
    }

    /** @param multiProcess the file is shared with other processes of the app */
    @SuppressWarnings("deprecation")
    public static synchronized SharedPreferences getSharedPreferences(Context context, String name,
                                                                      boolean multiProcess) {
        SharedPreferences preferences = opened.get(name);
        if (preferences == null) {
            int mode = multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
            preferences = context.getApplicationContext().getSharedPreferences(name, mode);
            opened.put(name, preferences);
        }
        return preferences;
    }

    /** Writes every handed-out file's pending changes to disk now. */
    public static synchronized void flushAll() {
        for (SharedPreferences preferences : opened.values()) preferences.edit().commit();
    }
}
