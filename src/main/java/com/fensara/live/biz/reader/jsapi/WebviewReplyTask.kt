/*
 * Runnable that casts payload and result to the types its mode implies, then serializes result to
 * JSON. It sends that JSON through CommonWebviewService.emitEvent to the request's webview, under
 * a callback name taken from payload's events. The caller must pair mode with matching payload and
 * result types, or the casts throw ClassCastException when run.
 */
package com.fensara.live.biz.reader.jsapi

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.image.ImageFailed
import com.fensara.live.biz.image.ImageResponse
import com.fensara.live.biz.reader.CommonWebviewService
import com.fensara.live.biz.reader.jsbridge.JSRequest

/**
 * Sends a JS bridge reply to the request's webview; [mode] selects which kind of request
 * [payload] is and what [result] holds.
 */
class WebviewReplyTask(val request: JSRequest, val payload: Any?, val result: Any?, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            // Mode 0 answers a contact selection with a list, and it alone uses GsonHolder.gson;
            // the other modes use sharedGson.
            0 -> {
                request.webview.let {
                    payload as ExtendJSApiHandler.SelectContactRequest
                    val data = result as ArrayList<*>
                    CommonWebviewService.emitEvent(it, payload.events?.onResponse, GsonHolder.gson.toJson(data))
                }
            }
            // Modes 1 and 2 both reply to onImageLoaded: 1 sends an ImageFailed, 2 an
            // ImageResponse.
            1 -> {
                request.webview.let {
                    payload as DeviceJSApiHandler.ImageRequest
                    val data = result as ImageFailed
                    CommonWebviewService.emitEvent(it, payload.events.onImageLoaded, GsonHolder.sharedGson.toJson(data))
                }
            }
            2 -> {
                request.webview.let {
                    payload as DeviceJSApiHandler.ImageRequest
                    val data = result as ImageResponse
                    CommonWebviewService.emitEvent(it, payload.events.onImageLoaded, GsonHolder.sharedGson.toJson(data))
                }
            }
            else -> {
                request.webview.let {
                    payload as LivChatJSApiHandler.UserInfoRequest
                    // A null UserInfo is allowed, and Gson turns it into the text "null".
                    val data = result as UserInfo?
                    CommonWebviewService.emitEvent(it, payload.events.onUserInfo, GsonHolder.sharedGson.toJson(data))
                }
            }
        }
    }
}
