package com.fensara.live.biz.im.conversation;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.utils.LRULinkedHashMap;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ConversationModel {
    @NotNull
    public static final ConversationModel instance = new ConversationModel();
    @NotNull
    public static LRULinkedHashMap<String, String> translationCache = new LRULinkedHashMap<>(50);
    /**
     * Entries count as stale after 10000 ms, measured from lastSyncTime.
     */
    public static long cacheTimeoutMs = 10000L;
    public static long lastSyncTime;
}
