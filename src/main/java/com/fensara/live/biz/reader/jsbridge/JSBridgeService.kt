/*
 * Exposes invoke and two payment callbacks to page JavaScript. invoke resolves an alias through
 * JSApiManager, splits "namespace.method" into a JSRequest and picks the namespace's handler,
 * falling back to the default. It checks the page host with the verifier on the main thread, then
 * runs the handler on the scheduler chosen by the handler's method lists. Back on the main thread,
 * it saves the response and evaluates its script in the WebView if the activity is still alive.
 */
package com.fensara.live.biz.reader.jsbridge

import android.app.Activity
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.google.gson.JsonObject
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.FLog
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.store.pay.tpp.NewTppController
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.NewThirdPartyPaymentEventLog
import com.uc.common.util.text.StringUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import org.json.JSONException
import org.json.JSONObject

open class JSBridgeService(webView: WebView, activity: Activity) {
    /**
     * Weak references keep the bridge from holding the WebView or activity alive. invoke returns
     * without a callback once either is cleared.
     */
    var webViewRef: WeakReference<WebView>
    var activityRef: WeakReference<Activity>

    init {
        webViewRef = WeakReference(webView)
        activityRef = WeakReference(activity)
    }

    @JavascriptInterface
    open operator fun invoke(method0: String, args: String?, callbackMethod: String?) {
        val manager = JSApiManager.Holder.instance
        val methodMap = manager.methodMap
        val method = if (methodMap != null && methodMap.containsKey(method0)) {
            methodMap[method0]!!
        } else {
            method0
        }

        FLog.log("JSBridgeService", "invoke %s, mapped to %s, args: %s", method0, method, args)
        // Splits at the first dot, so "router.openNativePage" gives namespace "router" and method
        // "openNativePage", while "a.b.c" gives "a" and "b.c". A name without a dot is ignored,
        // and no callback is sent.
        val index = method.indexOf(".")
        if (index < 0) {
            return
        }
        val request = JSRequest()
        request.nameSpace = method.substring(0, index)
        request.method = method.substring(index + 1)
        request.callbackMethod = callbackMethod.orEmpty()
        request.webview = webViewRef.get() ?: return
        request.activity = activityRef.get() ?: return
        try {
            // A null args string makes Gson return null, which becomes an empty object. A parse
            // error is only logged, and the call continues.
            request.args = GsonHolder.gson.fromJson(args, JsonObject::class.java) ?: JsonObject()
        } catch (e: Exception) {
            FLog.log("JSBridgeService", "Parsing args[%s] error by %s", if (args == null) "null" else args, e.message)
        }

        // get js api handler
        var handler: AbstractJSApiHandler? = manager.defaultHandler
        val handlers = manager.handlers
        if (handlers != null) {
            handler = handlers[request.nameSpace]
        }
        if (handler == null) {
            handler = manager.defaultHandler
        }
        // A leading or trailing dot leaves one part empty, which forces the default handler
        // regardless of namespace.
        if (StringUtil.isEmpty(request.nameSpace) || StringUtil.isEmpty(request.method)) {
            handler = manager.defaultHandler
        }
        val checkedHandler: AbstractJSApiHandler = handler!!

        // verify source url, deferred so that the page's url is read on the main thread
        val verify = if (manager.verifier == null) {
            JSApiManager.Verifier { true }
        } else {
            manager.verifier
        }
        // defer reads the WebView URL at subscription time. subscribeOn(mainThread) puts that read
        // on the UI thread, which WebView requires. With no verifier every host passes.
        val `when` = Observable.defer<JSResponse> {
            if (verify!!.verify(request.webview.url?.let { Uri.parse(it).host })) {
                if (checkedHandler.ioMethods.contains(request.method)) {
                    Observable.just(request).observeOn(Schedulers.io())
                        .map { checkedHandler.apply(it) }
                } else if (checkedHandler.computeMethods.contains(request.method)) {
                    Observable.just(request).observeOn(Schedulers.computation())
                        .map { checkedHandler.apply(it) }
                } else if (checkedHandler.blockedMethods.contains(request.method)) {
                    // A blocked method never emits, so the page never gets a callback.
                    Observable.never<JSResponse>()
                } else {   // ANDROID_MAIN
                    Observable.just(request).observeOn(AndroidSchedulers.mainThread())
                        .map { checkedHandler.apply(it) }
                }
            } else {
                val response = JSResponse(request)
                response.success = false
                response.errorMessage =
                    "Host has not verify to access this request, please add this host in whitelist first."
                Observable.just(response)
            } }
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { t: Throwable ->
                Observable.just(request)
                    .map {
                        val response = JSResponse(request)
                        response.success = false
                        response.errorMessage = t.message
                        response
                    }
            }
        `when`
            .subscribe(
                Consumer<JSResponse> { response: JSResponse? ->
                if (activityRef.get() == null || activityRef.get()!!.isDestroyed) {
                    return@Consumer
                }

                response!!.save()
                val tt = response.asJSScript()
                val webView = webViewRef.get()
                if (webView != null) {
                    FLog.log("JSBridgeService", "Callback script: %s", tt)
                    webView.evaluateJavascript(tt, null)
                }
            }, Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
    }

    @JavascriptInterface
    open fun newTppClose() {
        NewTppController.instance.closeReaderActivities()
    }

    /**
     * Parses the argument directly as a JSON object, and missing keys become empty strings through
     * optString. The close result is handled first, then the event is logged to stats and
     * forwarded. Malformed JSON is printed and ignored.
     */
    @JavascriptInterface
    open fun newTppLogEvent(stringBase64: String) {
        val newTppController = NewTppController.instance
        try {
            val contentObj = JSONObject(stringBase64)
            val event = contentObj.optString("event")
            val resultCode = contentObj.optString("code")
            val orderId = contentObj.optString("orderid")
            val ext = contentObj.optString("ext")

            newTppController.handleCloseResult(event, ext)

            StatHelper.getInstance().log(
                LogType.NewThirdPartyPaymentEvent,
                NewThirdPartyPaymentEventLog(
                    event,
                    resultCode,
                    orderId, ext
                )
            )
            newTppController.sendTppEvent(
                event, resultCode, orderId, ext
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
