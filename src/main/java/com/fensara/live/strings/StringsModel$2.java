package com.fensara.live.strings;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Same map type token, used for the fallback table.
 */
class StringsModel$2 extends TypeToken<ConcurrentHashMap<String, String>> {
    public StringsModel$2() {
    }
}
