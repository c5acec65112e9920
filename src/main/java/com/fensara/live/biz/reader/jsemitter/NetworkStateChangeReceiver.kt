/*
 * Turns each connectivity broadcast into a NetworkState built from the active network. It then
 * passes that state, with its emitter, to the emitter's service.
 */
package com.fensara.live.biz.reader.jsemitter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.galderen.base.annotation.KeepNotProguard

/**
 * Hands each connectivity change, as a NetworkState, to the emitter that registered it.
 */
class NetworkStateChangeReceiver(private val emitter: NetworkStateBroadcastJSEmitter) : BroadcastReceiver() {

    @KeepNotProguard
    class NetworkState(val connected: Boolean, val type: String)

    override fun onReceive(context: Context, intent: Intent) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        /**
         * If the emitter has no service set, the change goes nowhere.
         */
        emitter.service?.onEmit(emitter, fromNetworkInfo(cm.activeNetworkInfo))
    }

    companion object {
        @JvmStatic
        fun fromNetworkInfo(info: NetworkInfo?): NetworkState {
            // No active network, or one that is not yet connected, is reported as disconnected
            // with type "none".
            if (info == null || !info.isConnected) {
                return NetworkState(false, "none")
            }
            // A connected network that is neither wifi nor mobile, such as ethernet, is reported
            // as "other".
            val type = when (info.type) {
                ConnectivityManager.TYPE_WIFI -> "wifi"
                ConnectivityManager.TYPE_MOBILE -> "mobile"
                else -> "other"
            }
            return NetworkState(true, type)
        }
    }
}
