/*
 * Translates text in one of two modes, chosen by the dynamic config value translate_type, and
 * caches the results under the MD5 of the input text. A cache hit answers the ValueCallback at
 * once on the calling thread. A miss builds an Observable from TranslationSubscriber, runs it on
 * the io scheduler, and hands its result on the main thread to TranslationResultHandler, which
 * updates the cache. Callers reach the shared instance through getInstance.
 */
package com.fensara.live.biz.liv.translation;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.galderen.base.sp.SharedPreferenceUtil;
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager;
import com.fensara.live.biz.im.conversation.ConversationModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.MD5;

public class TranslationManager {
    /**
     * Both keys are read from dynamic config lazily, only while the field is still empty, and are
     * reused afterwards.
     */
    public String googleKey = "";
    public String microsoftKey = "";

    public static class Singleton {
        public static final TranslationManager INSTANCE = new TranslationManager();
    }

    public final void translate(String text, ValueCallback<String> valueCallback) {
        // A value of 2 picks mode 0 with googleKey; any other value, including the default 1,
        // picks mode 1 with microsoftKey. The same mode number goes to both TranslationSubscriber
        // and TranslationResultHandler.
        if (DynamicConfigManager.getInstance().getInt("translate_type", 1) == 2) {
            if (TextUtils.isEmpty(this.googleKey)) {
                this.googleKey = DynamicConfigManager.getInstance().getString("glt", "");
            }
            String cacheKey = MD5.encrypt(text);
            String cached = ConversationModel.translationCache.get(cacheKey);
            if (!TextUtils.isEmpty(cached)) {
                valueCallback.onReceiveValue(cached);
            } else {
                // With ON_ERROR_MISSING, an error goes to RxJavaPlugins' global error handler, and
                // the ValueCallback is then never called.
                RxJavaPlugins.onAssembly(new ObservableCreate(new TranslationSubscriber(this, text, 0))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TranslationResultHandler(cacheKey, valueCallback, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
            }
        } else {
            if (TextUtils.isEmpty(this.microsoftKey)) {
                this.microsoftKey = DynamicConfigManager.getInstance().getString("microsoft_translation_key", "YOUR_MICROSOFT_TRANSLATION_KEY");
            }
            String cacheKey = MD5.encrypt(text);
            String cached = ConversationModel.translationCache.get(cacheKey);
            if (!TextUtils.isEmpty(cached)) {
                valueCallback.onReceiveValue(cached);
            } else {
                RxJavaPlugins.onAssembly(new ObservableCreate(new TranslationSubscriber(this, text, 1))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TranslationResultHandler(cacheKey, valueCallback, 1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
            }
        }
    }

    public static TranslationManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Reads the google_translation_auto flag from the SUGAR_Setting preferences, or false when it
     * is unset; translate does not consult it.
     */
    public final boolean isGoogleTranslationAuto(Context context) {
        return SharedPreferenceUtil.getBoolean2(context, "SUGAR_Setting", "google_translation_auto", false);
    }
}
