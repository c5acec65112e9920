/*
 * Holds process-wide Gson instances: plainGson keeps default settings, while gson turns off HTML
 * escaping so characters such as < and & are written as-is. Every other Gson accessor returns that
 * same gson.
 */
package com.pelmebex.tools.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonHolder {

    companion object {
        @JvmField
        val plainGson: Gson = Gson()

        @JvmField
        val gson: Gson = GsonBuilder()
                .disableHtmlEscaping()
                .create()

        @JvmField
        val companion: Companion = this

        @JvmField
        val GSON: Gson = gson

        fun getGson(): Gson = gson

        val instance: Gson get() = gson
        val gsonCompat: Gson get() = gson
        val gsonNoLazy: Gson get() = gson
        val httpGson: Gson get() = gson
        val parseGson: Gson get() = gson
        val sharedGson: Gson get() = gson
        val versionInfoGson: Gson get() = gson

        /**
         * Delegates to gson, and a null json yields null.
         */
        fun <T> fromJson(json: String?, type: Class<T>): T? = gson.fromJson(json, type)
    }
}
