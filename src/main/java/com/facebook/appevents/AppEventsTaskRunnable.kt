/*
 * Runs one deferred call chosen by the action code and passes the argument string on: 0 and 1 go
 * to the ATEcbd methods, 2 requests an RTC token, and any other code runs the argument as
 * JavaScript.
 */
package com.facebook.appevents

import com.facebook.appevents.codeless.CodelessManager
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.call.gift.CallChannelRtcTokenListener
import com.fensara.live.biz.live.utils.GameWebViewManager

class AppEventsTaskRunnable(
    val argument: String,
    val action: Int,
) : Runnable {

    override fun run() {
        when (action) {
            0 -> AnalyticsUserIDStore.ATEcbd(argument)
            1 -> CodelessManager.ATEcbd(argument)
            2 -> {
                val callId = argument
                // The argument serves as the call id for both the token request and the listener
                // that receives it.
                val listener = CallChannelRtcTokenListener(callId)
                LiveApiService.getRtcToken(callId, 2, listener)
            }
            // Because the callback is null, the result of the script is dropped.
            3 -> GameWebViewManager.getWebView()
                .evaluateJavascript(argument, null)
            4 -> GameWebViewManager.getWebView()
                .evaluateJavascript(argument, null)
            else -> GameWebViewManager.getWebView()
                .evaluateJavascript(argument, null)
        }
    }
}
