package com.fensara.live.biz.reader.jsbridge

import android.app.Activity
import android.webkit.WebView
import com.google.gson.JsonObject

/**
 * One call from a page through JSBridgeService.invoke: "nameSpace.method" with its JSON args, the
 * page's callback name, and the WebView and activity it came from.
 */
class JSRequest {
    @JvmField
    var nameSpace: String = ""
    @JvmField
    var method: String = ""
    @JvmField
    var callbackMethod: String = ""
    @JvmField
    var args: JsonObject = JsonObject()
    lateinit var webview: WebView
    lateinit var activity: Activity
}
