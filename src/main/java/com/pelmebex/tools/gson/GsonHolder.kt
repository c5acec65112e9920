package com.pelmebex.tools.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonHolder {

    companion object {
        @JvmField
        val plainGson: Gson = Gson()

        /**
         * Unlike plainGson, this leaves characters such as <, > and & unescaped in output.
         */
        val gson: Gson = GsonBuilder()
                .disableHtmlEscaping()
                .create()
    }
}
