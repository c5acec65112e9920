/*
 * Receives a finished translation, updates ConversationModel.translationCache under the key it was
 * built with, and forwards the result to the caller's ValueCallback. TranslationManager delivers
 * to it on the main thread.
 */
package com.fensara.live.biz.liv.translation;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.fensara.live.biz.im.conversation.ConversationModel;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class TranslationResultHandler implements Consumer {
    public final ValueCallback callback;
    public final int mode;
    public final String cacheKey;

    @Override
    public final void accept(Object obj) {
        // Both modes follow the same steps.
        switch (this.mode) {
            case 0: {
                String result = (String) obj;
                // A null or empty result removes the key, so the next translate of the same text
                // misses the cache and tries again rather than returning nothing.
                if (TextUtils.isEmpty(result)) {
                    ConversationModel.translationCache.remove(cacheKey);
                } else {
                    ConversationModel.translationCache.put(cacheKey, result);
                    // Persisting the cache is scheduled on the io scheduler, so this main-thread
                    // consumer does not wait for it.
                    Schedulers.io().scheduleDirect(ConversationModel::syncTranslationCache);
                }
                // The callback receives the result even when it is null or empty.
                if (callback != null) {
                    callback.onReceiveValue(result);
                    return;
                }
                return;
            }
            default: {
                String result = (String) obj;
                if (TextUtils.isEmpty(result)) {
                    ConversationModel.translationCache.remove(cacheKey);
                } else {
                    ConversationModel.translationCache.put(cacheKey, result);
                    Schedulers.io().scheduleDirect(ConversationModel::syncTranslationCache);
                }
                if (callback != null) {
                    callback.onReceiveValue(result);
                    return;
                }
                return;
            }
        }
    }

    public TranslationResultHandler(String cacheKey, ValueCallback callback, int mode) {
        this.mode = mode;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }
}
