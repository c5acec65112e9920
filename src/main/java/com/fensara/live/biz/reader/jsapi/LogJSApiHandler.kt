/*
 * Routes logging calls from a page's script: the method name is lowercased and matched against the
 * companion constants, and each branch parses request.args with Gson before passing it to
 * LogServer, PvWebFragmentLogManager or LocalLog. Every known method returns success even when
 * nothing could be logged, while an unknown name gets success false and the message "Method not
 * found.".
 */
package com.fensara.live.biz.reader.jsapi

import android.text.TextUtils

import com.google.gson.JsonElement
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.FLog
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.reader.jsbridge.AbstractJSApiHandler
import com.fensara.live.biz.reader.jsbridge.JSRequest
import com.fensara.live.biz.reader.jsbridge.JSResponse
import com.fensara.live.utils.logger.LocalLog
import com.fensara.live.utils.logger.LogServer
import com.fensara.live.utils.logger.PvWebFragmentLogManager

import java.util.Locale

class LogJSApiHandler : AbstractJSApiHandler() {
    override fun handleRequest(request: JSRequest): JSResponse {
        val response = JSResponse(request)
        response.success = false
        // Lowercasing with the default locale lets "ServerLog" or "LOCALLOG" match the
        // all-lowercase constants.
        when (request.method.lowercase(Locale.getDefault())) {
            SERVERLOG, PERFORMANCELOG -> {
                // If the args are null, Gson returns null and nothing is sent.
                val serverMsg =
                    GsonHolder.gson.fromJson(request.args, LogRequest::class.java)
                // A message with an empty type or a null body is silently dropped, yet the page
                // still gets success.
                if (serverMsg != null && !TextUtils.isEmpty(serverMsg.type)) {
                    if (null != serverMsg.body) {
                        // The method name is checked again to pick the channel: performance logs
                        // go out as "performance" with the flag true, and server logs go out as
                        // "pageevent" with the flag false.
                        if (PERFORMANCELOG == request.method.lowercase(Locale.getDefault())) {
                            LogServer.instance.send(
                                "performance",
                                serverMsg.type!!,
                                "event",
                                true,
                                serverMsg.body!!)
                        } else {
                            LogServer.instance.send(
                                "pageevent",
                                serverMsg.type!!,
                                "event",
                                false,
                                serverMsg.body!!)
                        }
                    }
                }
                response.success = true
            }
            LOG_MOTION -> {
                val logMotion = GsonHolder.gson.fromJson(
                    request.args,
                    LogMotion::class.java)
                // Gson can leave type null even though it is declared non-null when the key is
                // absent, which this check guards against; x and y then stay 0.
                if (logMotion.type != null) {
                    PvWebFragmentLogManager.onMotion(logMotion.type, logMotion.x, logMotion.y)
                }
                response.success = true
            }
            LOCALLOG -> {
                val serverMsg =
                    GsonHolder.gson.fromJson(request.args, LogRequest::class.java)
                // Only message is read here; type and body matter only for the server and
                // performance logs.
                val message = serverMsg.message
                if (message != null) {
                    LocalLog.addLog(message, null)
                    // The same text is also written to the device log under the tag "PageLog".
                    FLog.i("PageLog", message)
                }
                response.success = true
            }
            else -> {
                response.success = false
                response.errorMessage = "Method not found."
            }
        }
        return response
    }

    /**
     * Expected args: {"type":"...","x":<int>,"y":<int>}.
     */
    @KeepNotProguard
    class LogMotion(internal var x: Int, internal var y: Int, internal var type: String)

    /**
     * One shape serves all three log methods: locallog reads message, and serverlog and
     * performancelog read type and body.
     */
    @KeepNotProguard
    class LogRequest(
        internal var message: String?,
        internal var type: String?,
        internal var body: JsonElement?
    )

    companion object {
        const val SERVERLOG = "serverlog"
        const val LOCALLOG = "locallog"
        const val PERFORMANCELOG = "performancelog"
        const val LOG_MOTION = "pvlog.motion"
    }
}
