/*
 * Runnable that pushes a result back to the page, either by starting the video player or through
 * CommonWebviewService.emitEvent. Cases 0 to 3 expect a JSRequest as firstArg, and the others
 * expect a NetCallback. The type secondArg must have depends on caseId, so a mismatched pair
 * throws ClassCastException when run.
 */
package com.fensara.live.biz.reader.jsapi

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.liv.video.VideoPlayerHolder
import com.fensara.live.biz.reader.CommonWebviewService
import com.fensara.live.biz.reader.jsbridge.JSRequest
import okhttp3.Response
import java.io.IOException

// Posts a result back to the webview; caseId selects which result and how the two arguments are read.
class WebCallbackTask(val firstArg: Any?, val secondArg: Any?, val caseId: Int) : Runnable {
    override fun run() {
        when (caseId) {
            // secondArg is the video path the page asked to play.
            0 -> VideoPlayerHolder.startVideoPlayer((firstArg as JSRequest).activity, secondArg as String)
            // Version info is serialized with the separate versionInfoGson.
            1 -> CommonWebviewService.emitEvent((firstArg as JSRequest).webview, "getVersionInfo", GsonHolder.versionInfoGson.toJson(secondArg as LivChatJSApiHandler.VersionInfo))
            // Cases 2 and 3 share the "accountUpdate" event, with 2 sending a serialized error and
            // 3 sending nullable account info.
            2 -> CommonWebviewService.emitEvent((firstArg as JSRequest).webview, "accountUpdate", GsonHolder.gson.toJson(secondArg as Throwable))
            3 -> CommonWebviewService.emitEvent((firstArg as JSRequest).webview, "accountUpdate", GsonHolder.gson.toJson(secondArg as AccountInfo?))
            4 -> {
                val callback = firstArg as NetworkJSApiHandler.NetCallback
                val rsp = secondArg as Response
                // The status code becomes the message; for example, 404 gives "http 404". The
                // event name comes from the request's events and may be null.
                CommonWebviewService.emitEvent(callback.webView, callback.requestData.events?.onError, GsonHolder.gson.toJson(NetworkJSApiHandler.FailedResponse("http " + rsp.code)))
            }
            // secondArg is passed through as the body without being serialized again.
            5 -> CommonWebviewService.emitEvent((firstArg as NetworkJSApiHandler.NetCallback).webView, (firstArg as NetworkJSApiHandler.NetCallback).requestData.events?.onResponse, secondArg as String?)
            else -> {
                // Covers caseId 6 and any other value, and secondArg must be an IOException.
                val callback = firstArg as NetworkJSApiHandler.NetCallback
                val ex = secondArg as IOException
                // Only this branch catches failures, which are printed and not rethrown.
                try {
                    CommonWebviewService.emitEvent(callback.webView, callback.requestData.events?.onError, GsonHolder.gson.toJson(NetworkJSApiHandler.FailedResponse(ex.localizedMessage)))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
