package com.fensara.live.biz.im.conversation;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Gson type token that keeps the generic HashMap<String, String> type when reading the translation
 * cache.
 */
public final class ConversationModel$initTranslationCache$1$a$1 extends TypeToken<HashMap<String, String>> {
}
