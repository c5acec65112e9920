/*
 * Stores string flags in a single SharedPreferences file, named by FILE, obtained afresh through
 * SharedPreferencesUtils with the application context on every read and write. Booleans are not
 * stored as such: getBoolean parses the string value, and every other accessor is an alias of
 * putString, getString or getStringOrEmpty.
 */
package com.galderen.base.setting

import com.alibaba.android.newsharedpreferences.SharedPreferencesUtils
import com.uc.common.util.os.ApplicationContext

class SettingFlags {
    companion object {
        private const val FILE = "3ac29da04f9b0fbcb6021a1075992f8f"
        @JvmStatic
        fun getBoolean(key: String): Boolean {
            val v = getString(key, "")
            // A missing or empty value gives false, and toBoolean yields true only for "true" in
            // any letter case, so "1" or "yes" also read as false.
            return if (v.isNotEmpty()) {
                try {
                    v.toBoolean()
                } catch (e: Throwable) {
                    false
                }
            } else {
                false
            }
        }
        @JvmStatic
        fun putString(key: String, value: String) {
            val preferences = SharedPreferencesUtils.getSharedPreferences(ApplicationContext.getContext(), FILE, false)
            val editor = preferences.edit()
            // Writing the string "true" here is how a flag becomes set for getBoolean.
            editor.putString(key, value)
            editor.apply()
        }
        @JvmStatic
        fun getString(key: String, defValue: String): String {
            val preferences = SharedPreferencesUtils.getSharedPreferences(ApplicationContext.getContext(), FILE, false)
            return preferences.getString(key, defValue)!!
        }
        @JvmStatic
        fun getStringOrEmpty(key:String): String {
            return getString(key,"")
        }
        @JvmStatic
        fun saveString(key: String, value: String) {
            putString(key,value)
        }
    
        @JvmStatic
        fun get(key: String): String = getStringOrEmpty(key)

        @JvmStatic
        fun put(key: String, value: String) = putString(key, value)

        @JvmStatic
        fun setFlag(key: String, value: String) = putString(key, value)

        @JvmStatic
        fun isEnabled(key: String): Boolean = getBoolean(key)

        @JvmStatic
        fun isFlagSet(key: String): Boolean = getBoolean(key)
    }
}
