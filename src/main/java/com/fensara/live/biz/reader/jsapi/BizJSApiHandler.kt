package com.fensara.live.biz.reader.jsapi

import android.content.Intent
import android.net.Uri
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.setting.SettingFlags
import com.fensara.live.biz.reader.jsbridge.AbstractJSApiHandler
import com.fensara.live.biz.reader.jsbridge.JSRequest
import com.fensara.live.biz.reader.jsbridge.JSResponse

class BizJSApiHandler : AbstractJSApiHandler() {
    override fun onInit() {
        ioMethods.add("getCurrentLoggedUser")
        ioMethods.add("getUCParams")
    }

    /**
     * getSetting answers with the looked-up values; rateUs only opens the store page.
     */
    override fun handleRequest(request: JSRequest): JSResponse {
        val jsResponse = JSResponse(request)
        // Method names match case-insensitively, so "RateUs" also opens the store page.
        if("rateus".equals(request.method, ignoreCase = true)) {
            request.activity?.run {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mingu.live")))
            }
        } else if("getSetting".equals(request.method, ignoreCase = true)) {
            val result = HashMap<String, Any?>()
            // Args must be a JSON array of key names; a JSON null gives a null list, which is
            // skipped.
            val keys: ArrayList<String>? = GsonHolder.gson.fromJson<ArrayList<String>>(request.args, StringListType().type)
            keys?.forEach {
                result[it] = SettingFlags.get(it)
            }
            jsResponse.success = true
            jsResponse.data = GsonHolder.gson.toJsonTree(result)
        }
        return jsResponse
    }
}
