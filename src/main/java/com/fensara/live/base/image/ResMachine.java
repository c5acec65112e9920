/*
 * Resolves language-dependent values: the path of a strings JSON file for the current language,
 * and display names keyed by language code. getStringsPath prefers the code saved in shared
 * preferences and falls back to the app's language resource, while getLanguageName reads only the
 * resource. The two remaining methods are aliases over the same name map.
 */
package com.fensara.live.base.image;

import android.content.Context;
import android.text.TextUtils;

import com.mingu.live.R;
import com.galderen.base.sp.SharedPreferenceUtil;
import com.fensara.live.App;

import java.util.HashMap;
import java.util.Map;

public class ResMachine {

    public static String getStringsPath(Context context) {
        String language = SharedPreferenceUtil.getNationKey(context);
        // A null or empty saved code falls back to the language string resource.
        if (TextUtils.isEmpty(language)) {
            language = App.instance.getString(R.string.language);
        }
        String res;
        switch (language) {
            case "ar":
                res = "minglive/strings/ar.json";
                break;
            // Three spellings of the Chinese code all lead to the same zh-tw file, so "zh-rTW" and
            // "zh" resolve the same way as "zh-TW".
            case "zh":
            case "zh-TW":
            case "zh-rTW":
                res = "minglive/strings/zh-tw.json";
                break;
            case "de":
                res = "minglive/strings/de.json";
                break;
            case "es":
                res = "minglive/strings/es.json";
                break;
            case "fr":
                res = "minglive/strings/fr.json";
                break;
            case "hi":
                res = "minglive/strings/hi.json";
                break;
            case "ja":
                res = "minglive/strings/ja.json";
                break;
            case "ko":
                res = "minglive/strings/ko.json";
                break;
            case "th":
                res = "minglive/strings/th.json";
                break;
            case "tr":
                res = "minglive/strings/tr.json";
                break;
            case "it":
                res = "minglive/strings/it.json";
                break;
            // Any code without its own case, for example "pt", gets the default strings.json path.
            default:
                res = "minglive/strings/strings.json";
                break;
        }
        return res;
    }

    public static String getLanguageName() {
        HashMap<String, String> map = getLanguageNames();
        String language = App.instance.getString(R.string.language);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The match is a substring test of each key against the resource code, so "zh" matches
            // the "zh-TW" key, and the result depends on HashMap iteration order whenever more
            // than one key matches.
            if (entry.getKey().contains(language)) {
                return entry.getValue();
            }
        }
        // Reached when no key contains the code, so "pt" returns "English".
        return "English";
    }

    /**
     * Builds a new map on every call.
     */
    public static HashMap<String, String> getLanguageNames() {
        HashMap<String, String> languageMaps = new HashMap<>();
        languageMaps.put("ar", "عربي");
        languageMaps.put("zh-TW", "中文繁體");
        languageMaps.put("de", "Deutsch");
        languageMaps.put("es", "español");
        languageMaps.put("fr", "français");
        languageMaps.put("hi", "हिन्दी");
        languageMaps.put("ja", "日本");
        languageMaps.put("ko", "한국어");
        languageMaps.put("th", "ไทย");
        languageMaps.put("tr", "Türk");
        languageMaps.put("it", "italiano");
        languageMaps.put("en", "English");
        return languageMaps;
    }

    /**
     * Same map as getLanguageNames, built afresh on each call.
     */
    public static HashMap<String, String> getLanguageHasMap() {
        return getLanguageNames();
    }

    /**
     * Returns a display name, not a language code.
     */
    public static String getDefaultLanguage() {
        return getLanguageName();
    }
}
