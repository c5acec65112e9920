/*
 * Passes each HttpLoggingInterceptor message to FLog.log together with the name networklog.
 */
package com.fensara.live.network

import com.galderen.base.FLog
import okhttp3.logging.HttpLoggingInterceptor

class NetworkLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        FLog.log("networklog",message)
    }

}
