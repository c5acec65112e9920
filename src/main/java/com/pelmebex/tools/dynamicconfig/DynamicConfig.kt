/*
 * Resolves string settings by asking registered interceptors first and falling back to
 * SettingFlags with the caller's default. The single instance is created lazily under a lock.
 */
package com.pelmebex.tools.dynamicconfig

import com.galderen.base.setting.SettingFlags
import kotlin.LazyThreadSafetyMode

class DynamicConfig {

    private var interceptors = ArrayList<DynamicConfigInterceptor>()

    companion object {
        val instance: Lazy<DynamicConfig> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DynamicConfig()
        }

        @JvmStatic
        fun getString(flag: String, defValue: String): String {
            val dynamicConfig = instance.value
            // Later interceptors take precedence; the first non-empty value wins
            for (i in dynamicConfig.interceptors.indices.reversed()) {
                val stringValue = dynamicConfig.interceptors[i].getStringValue()
                if (!stringValue.isNullOrEmpty()) {
                    return stringValue
                }
            }
            // Reached when the list is empty or every interceptor yields null or an empty string.
            return SettingFlags.getString(flag, defValue)
        }
    }

}
