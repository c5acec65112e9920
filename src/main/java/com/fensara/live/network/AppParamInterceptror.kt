/*
 * Adds a fixed set of headers to every request passing through OkHttp: app and device identity,
 * locale and time zone, attribution values held in AFUtil, and a few runtime flags. Before that,
 * it removes any "ig_app_param" header. The values are read again on each request, so a change in
 * any of them shows on the next call. header() replaces a same-named header already present, so
 * these values override any the caller set.
 */
package com.fensara.live.network

import android.os.Build
import android.text.TextUtils
import com.ralvovo.device.info.Device
import com.mingu.live.R
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.App
import com.fensara.live.app.AppConfig
import com.fensara.live.app.AppRuntime
import com.fensara.live.app.VersionManager
import com.fensara.live.biz.live.logger.LiveLogServer
import com.fensara.live.utils.AFUtil
import com.fensara.live.utils.LanguageUtil
import com.fensara.live.utils.SystemUtil
import com.fensara.live.utils.UrlUtil
import com.fensara.live.widget.Utils
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class AppParamInterceptror : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        var originalRequest = realChain.request()
        // A non-empty ig_app_param header is stripped before forwarding; its value is only tested,
        // never sent on. An absent or empty one leaves the request as it is.
        val appParam = originalRequest.header("ig_app_param")
        if (!appParam.isNullOrEmpty()) {
            val builder = originalRequest.newBuilder()
            builder.removeHeader("ig_app_param")  //移除请求头
            originalRequest = builder.build()
        }
        val requestBuilder = originalRequest.newBuilder()

        // OkHttp's header() takes non-null strings, so nullable values fall back to "".
        val utmSource = AFUtil.utmSource ?: ""
        val isAnchor = AppConfig.isSpecialUser()
        val timeZone = TimeZone.getDefault()
        val timeZoneId = timeZone.id

        requestBuilder.apply {
            header("ver", "1.1.2")
            header("device-id", Device.getAndroidId(App.app))
            header("utm-source", utmSource)
            header("af_adgroup_id", AFUtil.getADGroupId())
            header("af_adset", AFUtil.getADSet())
            header("af_adset_id", AFUtil.getADSetId())
            header("af_status", AFUtil.getAFStatus())
            header("af_agency", AFUtil.getAFAgency())
            header("af_channel", AFUtil.getAFChannel())
            header("campaign", AFUtil.campaign ?: "")
            header("campaign_id", AFUtil.campaignId ?: "")
            // The c value is filled lazily. When AFUtil.c is null or empty, it is read from the
            // "SUGAR_Setting" preferences with default "", URL-decoded, and kept in AFUtil.c for
            // later requests. If the stored value is also empty, the lookup repeats on the next
            // request. If decode throws, the stack trace is printed and AFUtil.c keeps the raw
            // stored string.
            if (TextUtils.isEmpty(AFUtil.c)) {
                try {
                    AFUtil.c = SharedPreferenceUtil.getString3(App.app, "SUGAR_Setting", "c", "")
                    AFUtil.c = UrlUtil.decode(AFUtil.c)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            header("c", AFUtil.c ?: "")
            // pid is loaded and decoded the same lazy way as c.
            if (TextUtils.isEmpty(AFUtil.pid)) {
                try {
                    AFUtil.pid = SharedPreferenceUtil.getString3(App.app, "SUGAR_Setting", "pid", "")
                    AFUtil.pid = UrlUtil.decode(AFUtil.pid)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            header("pid", AFUtil.pid ?: "")
            header("sys_lan", LanguageUtil.getLanguageCode())
            header("model", Build.MODEL)
            header("lang", App.app!!.resources.getString(R.string.language))
            header("is_anchor", isAnchor.toString())
            header("destiny", Utils.destiny().toString())
            header("is_in_bg", AppRuntime.initialized.toString())
            header("pkg", "com.mingu.live")
            header("platform", "Android")
            header("timeZoneId", timeZoneId ?: "")
            header("bizver", VersionManager.getInstance().versionName)
            header("platform_ver", Build.VERSION.SDK_INT.toString())
            header("kst", if (SystemUtil.isAutoKst(App.app)) "1" else "0")
            header("lan_id", LiveLogServer.launchId)
        }
        val request = requestBuilder.build()
        return realChain.proceed(request)
    }

    companion object
}
