package com.fensara.live.strings;

import android.webkit.ValueCallback;

import com.google.gson.Gson;
import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.App;
import com.fensara.live.utils.AssetsUtil;

import com.uc.common.util.text.StringUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StringsModel {
    public static String defaultPath = "minglive/strings/strings.json";
    public static String path = "minglive/strings/strings.json";
    public static ConcurrentHashMap<String, String> primaryStrings;
    public static ConcurrentHashMap<String, String> fallbackStrings;

    /**
     * Fills primaryStrings from path, and fallbackStrings from defaultPath only when the two paths
     * differ. The callback gets true once the primary table is parsed, even if the fallback then
     * fails; any exception is swallowed.
     */
    public static void loadFromFile(StringsModel stringsModel, ValueCallback valueCallback) {
        boolean loaded = false;
        try {
            String json;
            // Paths starting with "minglive" are bundled assets, others are files
            if (path.startsWith("minglive")) {
                json = AssetsUtil.readAsset(App.application, path, StandardCharsets.UTF_8);
            } else {
                json = stringsModel.readFile(path);
            }
            Gson gson = GsonHolder.gson;
            // putAll merges into the existing map, so keys from an earlier load remain unless init
            // replaced the map. This throws if init has not run yet, because the map is then null.
            primaryStrings.putAll((Map) gson.fromJson(json, new StringsModel$1().getType()));
            loaded = true;
            if (!path.equals(defaultPath)) {
                String fallbackJson;
                if (defaultPath.startsWith("minglive")) {
                    fallbackJson = AssetsUtil.readAsset(App.application, defaultPath, StandardCharsets.UTF_8);
                } else {
                    fallbackJson = stringsModel.readFile(defaultPath);
                }
                fallbackStrings.putAll((Map) gson.fromJson(fallbackJson, new StringsModel$2().getType()));
            }
        } catch (Exception unused) {
        }
        if (valueCallback != null) {
            valueCallback.onReceiveValue(loaded);
        }
    }

    public static class Singleton {
        public static final StringsModel instance = new StringsModel();
    }

    public static StringsModel getInstance() {
        return Singleton.instance;
    }

    /**
     * Reads the whole file in 2048-char chunks. Errors are only printed, so a missing file gives
     * empty or partial text instead of an exception.
     */
    public final String readFile(String filePath) {
        char[] buffer = new char[2048];
        StringBuffer stringBuffer = new StringBuffer();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(filePath));
            while (true) {
                int read = bufferedReader.read(buffer);
                if (read == -1) {
                    break;
                }
                stringBuffer.append(buffer, 0, read);
            }
            // The finally block closes the reader again; a second close on a BufferedReader has no
            // effect.
            bufferedReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return stringBuffer.toString();
    }

    public final String lookup(String key) {
        String text;
        // Either table may still be null before init, and lookup checks both tables for null.
        ConcurrentHashMap<String, String> primary = primaryStrings;
        if (primary != null && primary.containsKey(key)) {
            text = primaryStrings.get(key);
        } else {
            text = "";
        }
        // Fall back to the default table when the primary one has no text
        ConcurrentHashMap<String, String> fallback = fallbackStrings;
        // Returns the primary text when it is non-empty. An empty value, or a key missing from the
        // primary table, falls through to the fallback table when that table has the key.
        if (!StringUtil.isEmpty(text) || fallback == null || !fallback.containsKey(key)) {
            return text;
        }
        return fallbackStrings.get(key);
    }

    public static void invokeCallback(StringsModel stringsModel, ValueCallback valueCallback) {
        loadFromFile(stringsModel, valueCallback);
    }
}
