package com.fensara.live.strings;

import com.fensara.live.biz.live.chatpad.ActionRunnable;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;

public class StringsHelper {
    public static void init() {
        StringsModel model = StringsModel.Singleton.instance;
        // Both tables are replaced by empty maps before the background load, so a repeat call
        // discards any strings already loaded.
        StringsModel.fallbackStrings = new ConcurrentHashMap<>();
        StringsModel.primaryStrings = new ConcurrentHashMap<>();
        // Loads the string tables in the background
        Schedulers.io().scheduleDirect(new ActionRunnable(model, null, 18));
    }

    /**
     * Returns whatever lookup gives, which is empty text when a key is found in neither table.
     */
    public static String get(String key) {
        return StringsModel.Singleton.instance.lookup(key);
    }

    public static String getString(String key) {
        return get(key);
    }

    public static String text(String key) {
        return get(key);
    }

    public static String getValue(String key) {
        return get(key);
    }

    public static String getText(String key) {
        return get(key);
    }

    public static String string(String key) {
        return get(key);
    }

    public static String loadString(String key) {
        return get(key);
    }
}
