/*
 * Gives the device locale's language code and the language key the user chose. The key is stored
 * in shared preferences, with the app's language string resource as the fallback. The other
 * methods are aliases, and getLanguageKey ignores its context.
 */
package com.fensara.live.utils

import android.content.Context
import android.text.TextUtils
import com.galderen.base.sp.SharedPreferenceUtil
import com.mingu.live.R
import com.fensara.live.App
import com.uc.common.util.os.ApplicationContext
import java.util.Locale

/**
 * 系统语言与用户在 App 里选的语言
 */
object LanguageUtil {

    /**
     * 系统语言代码，如 en
     */
    @JvmStatic
    fun getLanguageCode(): String = Locale.getDefault().language

    @JvmStatic
    fun getSystemLanguage(): String = getLanguageCode()

    @JvmStatic
    fun systemLanguage(): String = getLanguageCode()

    /**
     * 用户选的语言；没选过时为 App 资源里的语言
     */
    @JvmStatic
    fun languageKey(): String {
        val key = SharedPreferenceUtil.getNationKey(ApplicationContext.getContext())
        // An empty or missing key uses the resource; App.instance!! throws if it is null at that
        // point.
        return if (TextUtils.isEmpty(key)) App.instance!!.getString(R.string.language) else key
    }

    @JvmStatic
    fun getCurrentLanguage(): String = languageKey()
}

fun getLanguageKey(context: Context): String = LanguageUtil.languageKey()
