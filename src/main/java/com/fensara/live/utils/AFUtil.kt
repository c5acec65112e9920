/*
 * Lazily loads attribution values saved under keys in the "SUGAR_Setting" preferences and caches
 * each one in its own backing field. Each getter returns the cached value when it is non-empty.
 * Otherwise it reads the preference with a default of "", passes it through UrlUtil.decode and
 * stores the result, so later reads skip the lookup. Setters are private, so these values change
 * only through their getters. A value that is stored empty is read from preferences again on every
 * access. The get…() functions wrap the nullable properties so callers get "" instead of null.
 */
package com.fensara.live.utils

import android.text.TextUtils
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.App

/**
 *
 * 获取保存的数据
 *
 */
object AFUtil {
    /**
     * The literal text "null" becomes "" on both the cached path and the freshly loaded path. That
     * text is non-empty, so it stays cached and is not re-read.
     */
    var utmSource: String? = null
        get() {
            if (!TextUtils.isEmpty(field)) {
                return if ("null" == field) "" else field
            }
            // If getString3 or decode throws, the exception is printed and the getter returns
            // whatever the field holds at that point.
            try {
                field = SharedPreferenceUtil.getString3(
                    App.getInstance(),
                    "SUGAR_Setting",
                    "utm_source",
                    ""
                )
                // The raw preference value is assigned first, so if decode throws, the undecoded
                // string stays cached and is returned on later reads.
                field = UrlUtil.decode(field)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return if ("null" == field) "" else field
        }
        private set

    /**
     * Unlike utmSource, this getter and the ones below it return a stored "null" text unchanged.
     */
    var afStatus: String? = null
        get() {
            if (!TextUtils.isEmpty(field)) {
                return field
            }
            try {
                field = SharedPreferenceUtil.getString3(
                    App.getInstance(),
                    "SUGAR_Setting",
                    "af_status",
                    ""
                )
                field = UrlUtil.decode(field)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return field
        }
        private set

    var adGroupId: String? = null
        get() {
            if (!TextUtils.isEmpty(field)) {
                return field
            }
            try {
                field = SharedPreferenceUtil.getString3(
                    App.getInstance(),
                    "SUGAR_Setting",
                    "adgroup_id",
                    ""
                )
                field = UrlUtil.decode(field)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return field
        }
        private set

    var adsetId: String? = null
        get() {
            if (!TextUtils.isEmpty(field)) {
                return field
            }

            try {
                field = SharedPreferenceUtil.getString3(
                    App.getInstance(),
                    "SUGAR_Setting",
                    "adset_id",
                    ""
                )
                field = UrlUtil.decode(field)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return field
        }
        private set

    var agency: String? = null
        get() {
            if (!TextUtils.isEmpty(field)) {
                return field
            }
            try {
                field = SharedPreferenceUtil.getString3(
                    App.getInstance(),
                    "SUGAR_Setting",
                    "agency",
                    ""
                )
                field = UrlUtil.decode(field)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return field
        }
        private set

    var adset: String? = null
        get() {
            if (!TextUtils.isEmpty(field)) {
                return field
            }
            try {
                field = SharedPreferenceUtil.getString3(
                    App.getInstance(),
                    "SUGAR_Setting",
                    "adset",
                    ""
                )
                field = UrlUtil.decode(field)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return field
        }
        private set

    var afChannel: String? = null
        get() {
            if (!TextUtils.isEmpty(field)) {
                return field
            }
            try {
                field = SharedPreferenceUtil.getString3(
                    App.getInstance(),
                    "SUGAR_Setting",
                    "af_channel",
                    ""
                )
                field = UrlUtil.decode(field)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return field
        }
        private set

    var campaign: String? = null
        get() {
            if (!TextUtils.isEmpty(field)) {
                return field
            }
            try {
                field = SharedPreferenceUtil.getString3(
                    App.getInstance(),
                    "SUGAR_Setting",
                    "campaign",
                    ""
                )
                field = UrlUtil.decode(field)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return field
        }
        private set

    var campaignId: String? = null
        get() {
            if (!TextUtils.isEmpty(field)) {
                return field
            }

            try {
                field = SharedPreferenceUtil.getString3(
                    App.getInstance(),
                    "SUGAR_Setting",
                    "campaign_id",
                    ""
                )
                field = UrlUtil.decode(field)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return field
        }
        private set

    var extra: String? = null
        private set


    /**
     * Reads the same "utm_source" key as utmSource but skips UrlUtil.decode. It returns the stored
     * text unchanged except that "null" maps to "". Its cache is separate from utmSource's cache.
     */
    var utmSourceRaw: String? = null
        get() {
            if (!TextUtils.isEmpty(field)) {
                return if ("null" == field) "" else field
            }
            try {
                field = SharedPreferenceUtil.getString3(
                    App.getInstance(),
                    "SUGAR_Setting",
                    "utm_source",
                    ""
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return if ("null" == field) "" else field
        }
        private set

    /**
     * The "c" and "pid" install values; AppParamInterceptror reads them from preferences on first
     * use.
     */
    var c: String? = null
    var pid: String? = null

    /**
     * Each of these turns a null property into "", so callers always receive a non-null String.
     * Each call still triggers the lazy preference load when the cached field is empty.
     */
    fun getADGroupId(): String = adGroupId ?: ""
    fun getADSet(): String = adset ?: ""
    fun getADSetId(): String = adsetId ?: ""
    fun getAFStatus(): String = afStatus ?: ""
    fun getAFAgency(): String = agency ?: ""
    fun getAFChannel(): String = afChannel ?: ""
}
