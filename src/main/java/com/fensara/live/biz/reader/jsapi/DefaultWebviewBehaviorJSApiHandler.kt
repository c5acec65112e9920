/*
 * Handles JS bridge calls that drive a DefaultWebview: page title, back and close, reload, author
 * bar, toolbar menu, screen metrics and page events. The request's webview is cast to
 * DefaultWebview, and any other webview gets a failure response. Each recognised method acts on
 * the webview or one of its nullable listeners, then returns early with success. An unknown
 * method, or a caller that is not a DefaultWebview, falls through to set errorMessage. The nested
 * classes are Gson shapes that args are read into or that resp.data is built from.
 */
package com.fensara.live.biz.reader.jsapi

import com.pelmebex.tools.gson.GsonHolder
import com.mingu.live.R
import com.galderen.base.FLog
import com.galderen.base.annotation.KeepNotProguard
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.biz.reader.jsbridge.AbstractJSApiHandler
import com.fensara.live.biz.reader.jsbridge.JSRequest
import com.fensara.live.biz.reader.jsbridge.JSResponse
import com.fensara.live.biz.reader.webview.DefaultWebview
import com.fensara.live.biz.reader.webview.PageAuthorBar
import com.uc.common.util.cutout.CutoutUtil
import java.util.Locale

class DefaultWebviewBehaviorJSApiHandler : AbstractJSApiHandler() {
    override fun handleRequest(request: JSRequest): JSResponse {
        // The as? cast gives null for any other webview type, so that case goes to the final else
        // branch instead of throwing.
        val webview = request.webview as? DefaultWebview
        val resp = JSResponse(request)
        // errorMessage is set only when a branch does not return early. Every handled method
        // returns inside its branch, so only unknown methods and non-DefaultWebview callers reach
        // this assignment.
        resp.errorMessage=if(null != webview) {
            // Names are lowercased before matching, so "setTitle" and "SETTITLE" both reach
            // "settitle".
            when(request.method.lowercase(Locale.getDefault())) {
                "settitle"-> {
                    // With no "title" key nothing is emitted, yet the call still reports success.
                    if(request.args.has("title")){
                        val title = request.args.get("title").asString
                        // The event carries the current url, false and code 5, and the title is
                        // set on it before it goes through pageEventRelay.
                        val event = DefaultWebview.PageEvent(webview.url, false, 5)
                        event.title = title
                        webview.pageEventRelay.accept(event)
                    }
                    resp.success=true
                    return resp
                }
                "back" -> {
                    // The listener is nullable; when it is unset the call does nothing but still
                    // succeeds.
                    webview.goBackListener?.onGoBack()
                    resp.success=true
                    return resp
                }
                "close","popwindow" -> {
                    // Both "close" and "popwindow" end here in onClose.
                    webview.goBackListener?.onClose()
                    resp.success=true
                    return resp
                }
                "refresh" -> {
                    webview.reload()
                    resp.success=true
                    return resp
                }
                "authorbar.create" -> {
                    // Gson maps the whole args object onto PageAuthorBar by field name, and the
                    // listener receives it with the current url.
                    val bar = GsonHolder.gson.fromJson(request.args, PageAuthorBar::class.java)
                    webview.authorBarBehaviorListener?.run {
                        onAuthorBarAction(webview.url, bar)
                    }
                    resp.success=true
                    return resp
                }
                "authorbar.setstate" -> {
                    // "visible" and "followStatus" are read independently; either, both or neither
                    // may be present, and success is reported in every case.
                    if(request.args.has("visible")){
                        val visible = request.args.get("visible").asBoolean
                        webview.authorBarBehaviorListener?.run {
                            onFollowToggle(visible)
                        }
                    }
                    if(request.args.has("followStatus")) {
                        // followStatus must be a JSON number, because it is read with asInt.
                        val visible = request.args.get("followStatus").asInt
                        webview.setAuthorBarFollowBtnStatus(visible)
                    }
                    resp.success=true
                    return resp
                }
                "createtoolbarmenu" -> {
                    // Fields absent from args leave items and events null in the OptionMenu.
                    val options = GsonHolder.gson.fromJson(request.args, OptionMenu::class.java)
                    webview.optionMenuBehaviorListener?.run {
                        onOptionMenu(options)
                    }
                    resp.success=true
                    return resp
                }
                "getscreenattributes" -> {
                    // Success is set before the activity check, so with no activity resp.data
                    // stays unset and the page still gets success.
                    resp.success=true
                    request.activity?.run {
                        val isCutout = CutoutUtil.hasCutout(this)
                        val isImmersive = webview.immersive
                        // The cutout flag comes from CutoutUtil, the immersive flag from the
                        // webview, and the status bar height from StatusBarHelper.
                        // navigationBarHeight is a fixed pixel size read from a dimension
                        // resource.
                        resp.data = GsonHolder.gson.toJsonTree(ScreenStatus(isCutout, isImmersive, StatusBarHelper.getStatusBarHeight(this), resources.getDimensionPixelSize(R.dimen.dimen_GegtB0_48dp)))
                    }
                    return resp
                }
                "updatepagespm" -> {
                    // Args are logged, with "null" in their place when they are missing.
                    FLog.v("JSBridgeService", "page spm %s", request.args?:"null")
                    if(request.args.has("spm")) {
                        request.args.get("spm").asString
                    }
                    if(request.args.has("pagename")) {
                        request.args.get("pagename").asString
                    }
                    // Code 2 is emitted for the current url whatever keys args held.
                    webview.pageEventRelay.accept(DefaultWebview.PageEvent(webview.url, false, 2))
                    resp.success=true
                    return resp
                }
                else -> {
                    // Methods not listed above reach this branch.
                    resp.success=false
                    "No such method."
                }
            }
        } else {
            // The message includes the method name the page asked for.
            resp.success=false
            "Method ${request.method} can just call in Class<? extends DefaultWebview>"
        }
        return resp
    }
    @KeepNotProguard
    class OptionMenu {
        var items: Array<OptionMenuItem>? = null
        var events: OptionMenuEvents? = null
    }
    @KeepNotProguard
    class OptionMenuEvents {
        var onOptionsItemSelected: String? = null
    }

    @KeepNotProguard
    class OptionMenuItem {
        var id: String? = null
        var title: String? = null
    }

    /**
     * navigationBarHeight has no default, so every construction must pass it.
     */
    @KeepNotProguard
    class ScreenStatus(var isCutout: Boolean = false, var isImmersive: Boolean = false, var statusBarHeight: Int = 0, var navigationBarHeight: Int)
}
