/*
 * Exposes methods that web pages call through a WebView JavaScript bridge, where
 * @JavascriptInterface marks which methods page scripts can reach. liveLog forwards page log data
 * to the app's log server, and openUserTaskActivity refers to the user task screen.
 */
package com.live.util

import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.google.gson.JsonParseException
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.usercenter.user_task.UserTaskActivity
import com.fensara.live.biz.live.logger.LiveH5Log
import com.fensara.live.biz.live.logger.LiveLogHelper

class WebViewSettingsUtils {
    class DefaultLiveHolder {
        @JavascriptInterface
        fun newTppClose() {
            throw NullPointerException()
        }

        @JavascriptInterface
        fun getClientToken() {
            if (AccountModel.currentAccount != null) {
                throw NullPointerException()
            }
        }

        @JavascriptInterface
        fun liveLog(type: String?, msg: String?) {
            // A call missing either argument is dropped silently, so the page gets no error back.
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(msg)) {
                return
            }
            // Only the "invitation" type is handled, and for it msg must be JSON that Gson can map
            // to LiveH5Log; other types are ignored.
            if (type == "invitation") {
                val data: LiveH5Log? = try {
                    GsonHolder.gson.fromJson(msg, LiveH5Log::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                if (data != null) {
                    LiveLogHelper.getInstance().logLiveH5(data)
                }
            }
        }

        @JavascriptInterface
        fun showDialog(content: String?, gender: String?) {
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(gender)) {
                throw NullPointerException()
            }
        }

        @JavascriptInterface
        fun openDiamondTransitionDialog() {
        }

        @JavascriptInterface
        fun openUserTaskActivity() {
            val intent = Intent(null, UserTaskActivity::class.java)
            throw NullPointerException()
        }
    }
}
