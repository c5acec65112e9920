/*
 * Adds a fixed set of request headers to every OkHttp call: app version, device id, attribution
 * values, device model, language, role, background state, package and platform data. Each call
 * first drops a non-empty ig_app_param header and then sets the common headers. It resolves bizver
 * into the shared BizVerManager singleton and forwards the rebuilt request down the chain.
 */
package com.live.stocket_connect

import android.os.Build
import android.text.TextUtils
import com.ralvovo.device.info.Device
import com.google.gson.JsonObject
import com.fensara.live.App
import com.fensara.live.app.AppConfig
import com.fensara.live.app.AppRuntime
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.live.logger.LiveLogServer
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.AFUtil
import com.fensara.live.utils.LanguageUtil
import com.fensara.live.widget.Utils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 *
 * 头部参数拦截器
 *
 */
class AppParamInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val interceptor = chain as RealInterceptorChain
        var request = interceptor.request()
        // Only a non-empty ig_app_param is stripped; an empty one stays on the request.
        request.header("ig_app_param")?.let {
            if (it.isNotEmpty()) {
                request = request
                    .newBuilder()
                    .removeHeader("ig_app_param")
                    .build()
            }
        }
        val utmSource = AFUtil.utmSource ?: ""
        val isAnchor = AppConfig.isSpecialUser()

        // header() replaces any same-named header already on the request, so values the caller set
        // for these names are overwritten.
        val builder = request.newBuilder()
            .header("ver", "1.9.5")
            .header("device-id", Device.getAndroidId(App.app))
            .header("utm-source", utmSource)
            .header("af_adgroup_id", AFUtil.getADGroupId())
            .header("af_adset", AFUtil.getADSet())
            .header("af_adset_id", AFUtil.getADSetId())
            .header("af_status", AFUtil.getAFStatus())
            .header("af_agency", AFUtil.getAFAgency())
            .header("af_channel", AFUtil.getAFChannel())
            .header("model", android.os.Build.MODEL)
            .header("lang", StringsHelper.getString("language"))
            .header("is_anchor", isAnchor.toString())
            .header("destiny", Utils.getDestiny().toString())
            .header("client_type", "anchor")
            .header("sys_lan", LanguageUtil.getLanguageCode())
            .header("is_in_bg", AppRuntime.initialized.toString())
            .header("pkg", "com.example.app")
            .header("platform", "Android")
            .header("platform_ver", Build.VERSION.SDK_INT.toString())

        // Resolve the biz version name from the dynamic config once and cache it
        val manager = BizVerManager.Holder.instance
        // The version is shared across requests through the singleton, and the lookup runs while it
        // is null or empty, so an empty result is retried on later requests.
        if (TextUtils.isEmpty(manager.version)) {
            // The config object is fetched once and then reused while it is non-null, but a null
            // result is fetched again on the next request.
            if (manager.versionJson == null) {
                manager.versionJson = DynamicConfigManager.getInstance().getJsonObject("bizver")
            }
            val config: JsonObject? = manager.versionJson
            if (config != null) {
                try {
                    // A missing name key gives null and a non-string value throws; either one
                    // lands in the catch and leaves the name unset.
                    manager.version = config.get("name").asString
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Ensures a non-null value, since OkHttp rejects a null header value.
            if (manager.version == null) {
                manager.version = ""
            }
        }

        request = builder
            .header("bizver", manager.version)
            .header("is_guild_pkg", "true")
            .header("lan_id", LiveLogServer.launchId)
            .build()
        
        return chain.proceed(request)
    }

}
