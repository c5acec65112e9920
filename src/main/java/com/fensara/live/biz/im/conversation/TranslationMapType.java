/*
 * Carries the HashMap<String, String> type so Gson can restore the translation cache.
 */
package com.fensara.live.biz.im.conversation;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class TranslationMapType extends TypeToken<HashMap<String, String>> {
}
