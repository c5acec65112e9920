/*
 * Handles the OkHttp result of a global-model fetch, keyed by model id. When a parsed response has
 * code 0, it replaces the model's data, pushes the change to the model's observers and saves it if
 * the model is persistent. Every parsed response, whatever its code, also forwards the raw body to
 * each observer's onResponse event. Parse errors and network failures instead send a
 * FailedResponse JSON to that same event. All work that touches the handler's maps or WebViews is
 * posted to the main thread, because OkHttp calls back on its own threads.
 */
package com.fensara.live.biz.reader.jsapi

import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.FLog
import com.fensara.live.biz.reader.CommonWebviewService
import com.fensara.live.utils.logger.LocalLog

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FetchModelCallback(
    private val request: NetworkJSApiHandler.NetRequest,
    private val handler: GlobalModelJSApiHandler,
    private val id: String,
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        response.body?.let {
            // A response body can be read only once, so the string is kept and reused for logging,
            // parsing and forwarding.
            val bodyStr = it.string()
            FLog.d(MODULE, "fetch $id response $bodyStr [request]")
            LocalLog.addLog("RESP fetch ${request.host}", bodyStr)

            try {
                val resp = GsonHolder.gson.fromJson(
                    bodyStr,
                    GlobalModelJSApiHandler.NetResponse::class.java
                )
                // Only code 0 changes the model, while other codes still reach the forwarding step
                // below. The model is looked up inside the posted task, so one removed in the
                // meantime is skipped.
                if (resp.code == 0) AndroidSchedulers.mainThread().scheduleDirect {
                    val model = handler.models[id]

                    if (model != null) {
                        model.data = resp.data
                        handler.notifyObservers(id, resp.data, null)

                        if (model.persistent) {
                            FLog.d(MODULE, "store fetch response $id")
                            handler.saveModel(id)
                        }
                    }
                }
                // Runs on the main thread after the update task but before the notifyChanged
                // events, because notifyObservers posts those again.
                AndroidSchedulers.mainThread().scheduleDirect {
                    notifyFetchResponseInternal(handler, id, request, bodyStr)
                }
            } catch (e: Throwable) {
                FLog.d(MODULE, "fetch $id response parse failed.")
                AndroidSchedulers.mainThread().scheduleDirect {
                    notifyFetchFailedInternal(handler, id, request, IOException(e))
                }
            }
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        FLog.d(MODULE, "request error ${e.localizedMessage}")
        LocalLog
            .addLog("RESP fetch ${request.host} ERR ${e.localizedMessage}", null)
        AndroidSchedulers.mainThread().scheduleDirect {
            notifyFetchFailedInternal(handler, id, request, e)
        }
    }

    companion object {
        private const val MODULE = "Global model"

        private fun notifyFetchResponseInternal(handler: GlobalModelJSApiHandler, id: String, request: NetworkJSApiHandler.NetRequest, resp: String) {
            // Reaches only this model's observers whose WebView is still alive and whose request
            // names an onResponse event.
            if (handler.observers.containsKey(id)) {
                for (observerId in handler.observers[id]!!.keys) {
                    val observer = handler.observers[id]!![observerId]!!
                    val view = observer.view.get()
                    if (view != null && request.events != null) {
                        if (request.events!!.onResponse != null) {
                            CommonWebviewService.emitEvent(view, request.events!!.onResponse, resp)
                        }
                    }
                }
            }
        }

        private fun notifyFetchFailedInternal(
            handler: GlobalModelJSApiHandler,
            id: String,
            request: NetworkJSApiHandler.NetRequest,
            e: IOException,
        ) {
            if (handler.observers.containsKey(id)) {
                for (observerId in handler.observers[id]!!.keys) {
                    val observer = handler.observers[id]!![observerId]!!
                    val view = observer.view.get()
                    if (view != null && request.events != null) {
                        if (request.events!!.onResponse != null) {
                            // The error message is serialized as a FailedResponse, so the page
                            // receives failures on the same event as successful bodies.
                            CommonWebviewService.emitEvent(
                                view,
                                request.events!!.onResponse,
                                GsonHolder.gson.toJson(
                                    NetworkJSApiHandler.FailedResponse(
                                        e.localizedMessage
                                    )
                                )
                            )
                            FLog.d(MODULE, "notify fetch $id response failed")
                        }
                    }
                }
            }
        }
    }
}
