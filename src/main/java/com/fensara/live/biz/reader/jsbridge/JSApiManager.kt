package com.fensara.live.biz.reader.jsbridge

/**
 * Registry of the JS API handlers by namespace, the page-name to handler-name map, and the check
 * that a page may call at all.
 */
class JSApiManager {
    /** Page method names ("navigation.back") mapped to "namespace.method" ("webview.back"). */
    @JvmField
    var methodMap: Map<String, String>? = null
    val handlers: HashMap<String, AbstractJSApiHandler> = HashMap()
    /** Answers calls to a namespace nobody registered. */
    var defaultHandler: AbstractJSApiHandler? = object : AbstractJSApiHandler() {
        override fun handleRequest(request: JSRequest): JSResponse {
            val response = JSResponse(request)
            response.errorMessage = "Method not found."
            return response
        }
    }
    @JvmField
    var verifier: Verifier? = null

    fun interface Verifier {
        /** Whether the page on this host may call the bridge. */
        fun verify(host: String?): Boolean
    }

    fun register(nameSpace: String, handler: AbstractJSApiHandler) {
        handlers[nameSpace] = handler
    }

    object Holder {
        @JvmField
        val instance = JSApiManager()
    }

    companion object {
        @JvmStatic
        fun getInstance(): JSApiManager = Holder.instance
    }
}
