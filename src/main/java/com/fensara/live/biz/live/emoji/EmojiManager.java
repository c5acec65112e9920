/*
 * Caches the live emoji list and hands it to callers, fetching from LiveApiService only while the
 * cache is null or empty. preload starts a fetch with no callback, and reset delegates to the base
 * class's clear. A successful response is stored with onDataLoaded before the caller's callback
 * runs. A failed response calls onFetchFailed and never invokes the callback.
 */
package com.fensara.live.biz.live.emoji;

import com.fensara.live.biz.live.LiveApiService;
import com.fensara.live.biz.live.LiveEmoji;
import com.fensara.live.biz.live.LiveEmojiResp;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;
import com.fensara.live.utils.ExtendFunctionKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)

/**
 * 一次拉取下载好，就没必要再更新一次了吧
 */
public final class EmojiManager extends com.fensara.live.biz.live.utils.preload.BasePreloadTask<java.util.List<? extends com.fensara.live.biz.live.LiveEmoji>> {
    @NotNull
    public static final EmojiManager INSTANCE = new EmojiManager();
    
    @Override
    public void preload() {
        getEmoji(null);
    }
    
    @Override
    public void reset() {
        clear();
    }
    
    public final void getEmoji(@Nullable Function1<? super List<LiveEmoji>, Unit> function) {
        List<LiveEmoji> emojis = (List<LiveEmoji>) data;
        // A cached empty list counts as missing, so an empty successful response leads to a new
        // request on every later call.
        if (emojis != null && !emojis.isEmpty()) {
            if (function != null) {
                function.invoke(emojis);
            }
            return;
        }
        LiveApiService.INSTANCE.getEmoji(new Callback<BaseResponse<LiveEmojiResp>>() {
            @Override
            public void onSuccess(BaseResponse<LiveEmojiResp> response) {
                if (ExtendFunctionKt.isSuccess(response)) {
                    LiveEmojiResp data;
                    List<LiveEmoji> list;
                    // A null response, data or list becomes an empty list, so a successful fetch
                    // never passes null to the callback.
                    if (response == null || (data = response.getData()) == null
                            || (list = data.getList()) == null) {
                        list = EmptyList.INSTANCE;
                    }
                    EmojiManager.INSTANCE.onDataLoaded(list);
                    if (function != null) {
                        function.invoke(list);
                    }
                } else {
                    EmojiManager.INSTANCE.onFetchFailed();
                }
            }
        });
    }
}
