/*
 * Serializes any object to JSON with one Gson instance held by an enum singleton. fromJson always
 * parses into InstallRefererArgs, whatever the JSON contains.
 */
package com.fensara.live.utils;

import com.google.gson.Gson;
import com.fensara.live.network.InstallRefererArgs;

public class GsonUtil {
    public static String toJson(Object obj) {
        return GsonWrapper.INSTANCE.gson.toJson(obj);
    }

    public static Object fromJson(String json) {
        return GsonWrapper.INSTANCE.gson.fromJson(json, InstallRefererArgs.class);
    }

    public enum GsonWrapper {
        INSTANCE;
        public Gson gson = new Gson();
    }
}
