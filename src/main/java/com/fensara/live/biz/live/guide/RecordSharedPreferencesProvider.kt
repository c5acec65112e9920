/*
 * Returns, on each call, the app-private SharedPreferences file INDUCE_SEND_RECORD, looked up
 * through the application context from App.
 */
package com.fensara.live.biz.live.guide

import android.content.Context
import android.content.SharedPreferences

import com.fensara.live.App

object RecordSharedPreferencesProvider : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences {
        return App.appContext!!.applicationContext
            .getSharedPreferences("INDUCE_SEND_RECORD", Context.MODE_PRIVATE)
    }
}
