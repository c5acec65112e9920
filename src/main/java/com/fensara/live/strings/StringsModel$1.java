package com.fensara.live.strings;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives Gson the generic map type at runtime.
 */
class StringsModel$1 extends TypeToken<ConcurrentHashMap<String, String>> {
    public StringsModel$1() {
    }
}
