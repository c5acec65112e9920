package com.fensara.live.biz.reader.jsemitter

import android.webkit.WebView
import com.fensara.live.biz.reader.CommonWebviewService
import com.fensara.live.biz.reader.SubService
import com.fensara.live.biz.reader.jsbridge.AbstractJSApiHandler
import com.fensara.live.biz.reader.jsbridge.JSRequest
import com.fensara.live.biz.reader.jsbridge.JSResponse

/**
 * Lets pages signal each other: a call "pagecall.<event>" with its args is passed on to every open
 * page as the event <event>.
 */
class PageSemaphoreService : AbstractJSApiHandler(), SubService {
    @JvmField
    var service: CommonWebviewService? = null

    class PageSignal(val event: String, val data: String)

    override fun handleRequest(request: JSRequest): JSResponse {
        val response = JSResponse(request)
        service?.onEmit(this, PageSignal(request.method, request.args.toString()))
        response.success = service != null
        return response
    }

    override fun dispatch(webView: WebView, data: Any?) {
        val signal = data as PageSignal
        CommonWebviewService.emitEvent(webView, signal.event, signal.data)
    }
}
