/*
 * Turns JavaScript bridge requests into ARouter navigations. The "imageViewer" method opens
 * "/imagereader/open" with an index, an image list and optional callback names. The
 * "openNativePage" method reads a "router" path and an optional "data" object and passes them to
 * navigateRoute. Any other method name is itself used as the route path, with the request args as
 * extras. navigateRoute copies values into the postcard, adds the WebView index and navigates.
 * When navigation yields a Fragment, it starts the host activity registered for that fragment
 * class, or DefaultActivity if none is registered.
 */
package com.fensara.live.biz.reader.jsapi

import android.app.Activity
import android.content.Intent
import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.base.image.entity.Image
import com.fensara.live.biz.reader.CommonWebviewService
import com.fensara.live.biz.reader.jsbridge.AbstractJSApiHandler
import com.fensara.live.biz.reader.jsbridge.JSRequest
import com.fensara.live.biz.reader.jsbridge.JSResponse
import com.fensara.live.biz.reader.webview.WebReaderSource
import com.fensara.live.framework.BaseHostActivity
import com.fensara.live.framework.BaseHostFragment
import com.fensara.live.framework.activity.DefaultActivity

class RouterJSApiHandler : AbstractJSApiHandler() {

    /**
     * Gson fills this from the imageViewer request args, so a missing key keeps the default shown
     * here, for example index 0.
     */
    @KeepNotProguard
    class ImageViewerData {
        internal var index = 0

        internal var events: ImageViewerEvents? = null
        internal var images: java.util.ArrayList<Image>? = null
    }

    @KeepNotProguard
    class ImageViewerEvents {
        /**
         * Sent to the image reader as "webview_callback" (onClose) and "webview_callback_2"
         * (onSlide).
         */
        internal var onClose: String? = null
        internal var onSlide: String? = null
    }

    @KeepNotProguard
    class ImageCommentData {
        internal var imageIndex = 0
        internal var commentIndex = 0
        internal var type = 1

        internal var events: ImageViewerEvents? = null
    }

    /**
     * Builds a postcard for router and copies each entry of data into it. It adds the WebView's
     * index and navigates. The response reports success whatever the navigation returns.
     */
    fun navigateRoute(
        webView: WebView, router: String, data: JsonObject?, request: JSRequest
    ): JSResponse {

        val cardPostcard: Postcard = ARouter.getInstance().build(router)

        data?.let {
            for ((key, value) in it.entrySet()) {
                when {
                    // The key is matched case-insensitively but always stored as lowercase
                    // "float_bubble", deserialized into WebReaderSource.FloatBubble.
                    key.lowercase() == "float_bubble" -> {
                        cardPostcard.withSerializable(
                            "float_bubble",
                            GsonHolder.gson.fromJson(value, WebReaderSource.FloatBubble::class.java)
                        )
                    }
                    // Booleans become boolean extras, and every other primitive becomes a string,
                    // so {"id": 42} yields the string extra "42". JSON arrays, objects and nulls
                    // fall through to the empty branch and are dropped.
                    value.isJsonPrimitive -> {
                        val valueAsJsonPrimitive = value.asJsonPrimitive
                        when {
                            valueAsJsonPrimitive.isBoolean -> {
                                cardPostcard.withBoolean(key, valueAsJsonPrimitive.asBoolean)
                            }
                            else -> {
                                cardPostcard.withString(key, valueAsJsonPrimitive.asString)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        val service = CommonWebviewService.getInstance()
        // Lets the opened page find the calling WebView again through CommonWebviewService.
        cardPostcard.withInt("webview_index", service.findViewId(webView))
        // For an activity route ARouter starts the activity itself. For a fragment route it
        // returns the instance with the postcard extras as its arguments, handled below.
        val r = cardPostcard.navigation()
        val response = JSResponse(request)

        response.success = true
        if (r is Fragment) {
            val context = webView.context
            val fragmentClass = r.javaClass
            val b = r.arguments

            // A fragment class with no entry in fragmentActivityMap is hosted by DefaultActivity.
            var act = BaseHostFragment.fragmentActivityMap[fragmentClass]
            if (act == null) {
                act = DefaultActivity::class.java
            }
            val intent = Intent(context, act)
            // The host activity receives the fragment's class name under fragmentExtraKey, and the
            // fragment's arguments are copied as plain intent extras.
            intent.putExtra(BaseHostActivity.fragmentExtraKey, fragmentClass.name)
            if (b != null) {
                intent.putExtras(b)
            }
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
        return response
    }

    override fun handleRequest(request: JSRequest): JSResponse {
        // 1. try imageviewer
        var found = false
        // Method names are compared ignoring case, so "ImageViewer" also matches.
        if ("imageViewer".equals(request.method, ignoreCase = true)) {
            found = true
            val data = GsonHolder.gson.fromJson(request.args, ImageViewerData::class.java)
            val postcard = ARouter.getInstance().build("/imagereader/open")
                .withInt("index", data.index)
                .withSerializable("images", data.images)
            // Callback names and the WebView index are only attached when the page sent an events
            // object.
            if (data.events != null) {
                postcard.withString("webview_callback", data.events!!.onClose)
                postcard.withString("webview_callback_2", data.events!!.onSlide)
                val service = CommonWebviewService.getInstance()
                postcard.withInt("webview_index", service.findViewId(request.webview))
            }
            postcard.navigation()
        }
        // 2. try openNativePage
        if (found) {
            val rsp = JSResponse(request)
            rsp.success = true
            return rsp
        } else {
            if ("openNativePage".equals(request.method, true)) {
                // Without "router" the call fails immediately. A "data" value that is not a JSON
                // object throws in asJsonObject, and apply in the base class turns that into a
                // failed response.
                if (request.args.has("router")) {
                    val router = request.args["router"].asString
                    return if (request.args.has("data")) {
                        val data = request.args["data"]
                        val dataObject = data.asJsonObject
                        navigateRoute(request.webview, router, dataObject, request)
                    } else {
                        navigateRoute(request.webview, router, null, request)
                    }
                } else {
                    val rsp = JSResponse(request)
                    rsp.errorMessage = "Router navigation false : parse failed."
                    rsp.success = false
                    return rsp
                }
            }
        }
        // 3. default
        val webView = request.webview
        val method = request.method
        // Falls back to treating the method name as a route path and the whole args object as the
        // extras.
        return navigateRoute(webView, method, request.args, request)
    }
}
