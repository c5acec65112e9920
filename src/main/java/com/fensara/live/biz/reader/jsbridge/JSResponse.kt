package com.fensara.live.biz.reader.jsbridge

import com.google.gson.JsonElement
import com.pelmebex.tools.gson.GsonHolder

/**
 * The answer to a JSRequest. Its JSON form (success, errorMessage, data) is handed to the page's
 * callback through window.JSBridgeConsumer.applyCallback.
 */
class JSResponse(@Transient val request: JSRequest) {
    @JvmField
    var success: Boolean = false
    @JvmField
    var errorMessage: String? = null
    @JvmField
    var data: JsonElement? = null

    /**
     * An answer that carries no data gets an empty object, so the page always gets a data field.
     */
    fun save() {
        if (data == null) {
            data = GsonHolder.gson.toJsonTree(emptyMap<String, Any>())
        }
    }

    fun asJSScript(): String {
        return String.format(
            "javascript:window.JSBridgeConsumer.applyCallback(%s,%s)",
            GsonHolder.gson.toJson(request.callbackMethod.trim()),
            GsonHolder.gson.toJson(this, JSResponse::class.java)
        )
    }
}
