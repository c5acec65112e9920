/*
 * Keeps one process-wide translation cache of string pairs, built with a size of 50, and persists
 * it as JSON in shared preferences under "translation_cache". initTranslationCache merges the
 * saved map back in. syncTranslationCache writes the whole map but is throttled by lastSyncTime
 * and cacheTimeoutMs.
 */
package com.fensara.live.biz.im.conversation;

import androidx.compose.runtime.internal.StabilityInferred;

import android.text.TextUtils;

import com.fensara.live.App;
import com.fensara.live.utils.LRULinkedHashMap;
import com.galderen.base.sp.SharedPreferenceUtil;
import com.pelmebex.tools.gson.GsonHolder;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ConversationModel {
    @NotNull
    public static final ConversationModel instance = new ConversationModel();
    @NotNull
    public static LRULinkedHashMap<String, String> translationCache = new LRULinkedHashMap<>(50);
    /**
     * The throttle window: 10000 ms, so at most one save every 10 seconds.
     */
    public static long cacheTimeoutMs = 10000L;
    /**
     * Starts at 0, so the first sync after launch always writes.
     */
    public static long lastSyncTime;

    // Loads the translations saved by an earlier run into the cache
    public static void initTranslationCache() {
        String json = SharedPreferenceUtil.getString(App.Companion.getInstance(), "SUGAR_Setting", "translation_cache", "");
        if (!TextUtils.isEmpty(json)) {
            // TranslationMapType supplies the generic HashMap type Gson needs to rebuild
            // String-to-String entries.
            HashMap<String, String> saved = GsonHolder.plainGson.fromJson(json, new TranslationMapType().getType());
            if (saved != null) {
                translationCache.putAll(saved);
            }
        }
    }

    // Saves the cache, at most once per cacheTimeoutMs
    public static void syncTranslationCache() {
        long now = System.currentTimeMillis();
        // Example: a save at t=1000 writes, and a call at t=5000 (4000 < 10000) returns without
        // saving, so those newer entries wait until a call at t>=11000.
        if (now - lastSyncTime < cacheTimeoutMs) {
            return;
        }
        lastSyncTime = now;
        // Takes a snapshot into a plain HashMap, the same shape initTranslationCache reads back.
        String json = GsonHolder.plainGson.toJson(new HashMap<>(translationCache));
        SharedPreferenceUtil.putString(App.Companion.getInstance(), "SUGAR_Setting", "translation_cache", json);
    }
}
