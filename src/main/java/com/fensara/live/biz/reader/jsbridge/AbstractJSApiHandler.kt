/*
 * Base class for bridge handlers, implementing RxJava's Function so JSBridgeService can call apply
 * inside an Observable map. apply wraps handleRequest and turns any thrown error into a failed
 * response. The three method-name lists tell JSBridgeService which scheduler runs a method, or
 * that it never runs.
 */
package com.fensara.live.biz.reader.jsbridge

import io.reactivex.functions.Function

abstract class AbstractJSApiHandler : Function<JSRequest, JSResponse> {
    /**
     * Load by Schedulers.io()
     */
    var ioMethods = ArrayList<String>()
    /**
     * Load by Schedulers.computation()
     */
    var computeMethods = ArrayList<String>()
    /**
     * Not run any method
     */
    var blockedMethods = ArrayList<String>()

    /**
     * onInit runs during base-class construction, before a subclass's own property initializers.
     * An override must not rely on subclass fields.
     */
    init {
        onInit()
    }

    open fun onInit() {}

    abstract fun handleRequest(request: JSRequest): JSResponse

    override fun apply(request: JSRequest): JSResponse {
        var response: JSResponse?
        try {
            response = handleRequest(request)
        } catch (e: Throwable) {
            response = JSResponse(request)
            response!!.success = false
            response!!.errorMessage = "Calling " + request.method + " error by " + e.message + '.'
        }

        if (response == null) {
            response = JSResponse(request)
            response!!.success = false
            response!!.errorMessage = "Method not found."

        }
        return response
    }
}
