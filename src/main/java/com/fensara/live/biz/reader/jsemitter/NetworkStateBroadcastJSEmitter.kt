/*
 * Registers a connectivity receiver for this instance as soon as it is built, and turns each
 * NetworkState it gets back into a "networkStateChange" event. The receiver passes each state to
 * service.onEmit along with this emitter, and dispatch writes that state to the given WebView as
 * JSON.
 */
package com.fensara.live.biz.reader.jsemitter

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.webkit.WebView
import com.fensara.live.biz.reader.CommonWebviewService
import com.fensara.live.biz.reader.SubService
import com.pelmebex.tools.gson.GsonHolder
import com.uc.common.util.os.ApplicationContext

/**
 * Tells every open page when the network changes, as the event "networkStateChange".
 */
class NetworkStateBroadcastJSEmitter : SubService {
    /**
     * While this is null, the receiver drops every change.
     */
    @JvmField
    var service: CommonWebviewService? = null

    init {
        // Each new instance registers another receiver.
        ApplicationContext.getContext().registerReceiver(
            NetworkStateChangeReceiver(this),
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun dispatch(webView: WebView, data: Any?) {
        // A NetworkState from the receiver reaches the page as {"connected":true,"type":"wifi"}.
        CommonWebviewService.emitEvent(webView, "networkStateChange", GsonHolder.gson.toJson(data))
    }
}
