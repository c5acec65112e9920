/*
 * Answers named calls from a page's script: handleRequest compares request.method, ignoring case,
 * against a fixed set of names and fills one JSResponse that is returned at once. Calls answered
 * on the spot put their result in response.data, such as the account info, the common header map
 * or a fixed host string. Calls that wait on account, contact, config or payment work set success
 * right away, and the result reaches the page later through a WebCallbackTask or
 * FinishActivityRunnable scheduled on the Android main thread, or through a UserInfoCallback. The
 * nested classes are the JSON shapes read from the page's args or sent back to it.
 */
package com.fensara.live.biz.reader.jsapi

import android.os.Build

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.pelmebex.tools.gson.GsonHolder
import com.mingu.live.R
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.App
import com.fensara.live.app.AppConfig
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.reader.jsbridge.AbstractJSApiHandler
import com.fensara.live.biz.reader.jsbridge.JSRequest
import com.fensara.live.biz.reader.jsbridge.JSResponse
import com.fensara.live.biz.store.pay.localpayment.LocalPaymentController
import com.fensara.live.biz.store.pay.tpp.NewTppController
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.AFUtil
import com.fensara.live.utils.LanguageUtil
import com.fensara.live.utils.upgrade.ApkPlatformCtrl
import com.fensara.live.widget.Utils
import com.uc.common.util.device.DeviceUtil

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap

class LivChatJSApiHandler : AbstractJSApiHandler() {

    override fun handleRequest(request: JSRequest): JSResponse {
        val response = JSResponse(request)
        // The when has no else branch, so an unknown method name returns the response exactly as
        // the JSResponse constructor left it.
        when {
            "logout".equals(request.method, ignoreCase = true) -> {
                // Success here only means the call was accepted; the real outcome of the logout
                // arrives later through the callbacks below.
                response.success = true
                AccountModel.logout(object : Callback<BaseResponse<Any>>() {
                    // A failed logout is posted back to the page as an error through mode 2, and
                    // the activity stays open.
                    override fun onError(t: Throwable) {
                        AndroidSchedulers.mainThread().scheduleDirect(WebCallbackTask(request, t, 2))
                    }

                    override fun onSuccess(data: BaseResponse<Any>?) {
                        // On a successful logout the page gets no data back;
                        // FinishActivityRunnable is run on the main thread instead.
                        AndroidSchedulers.mainThread().scheduleDirect(FinishActivityRunnable(request))
                    }
                })
            }
            "getServerHost".equals(request.method, ignoreCase = true) -> {
                response.success = true
                response.data = JsonPrimitive("https://server.videochat.example")
            }
            "getAccountInfo".equals(request.method, ignoreCase = true) -> {
                response.success = true
                val accountInfo: AccountInfo? = AccountModel.accountInfo
                // When no account is loaded, the page still gets success with null data rather
                // than an error.
                var data: JsonElement? = null
                if (accountInfo != null) {
                    data = GsonHolder.gson.toJsonTree(accountInfo)
                }
                response.data = data
            }
            "tryFetchAccount".equals(request.method, ignoreCase = true) -> {
                response.success = true
                // The outcome is posted to the page on the main thread, with mode 3 carrying the
                // fetched AccountInfo (possibly null) and mode 2 carrying the error.
                AccountModel.updateAccountInfo(false, object : Callback<AccountInfo>() {
                    override fun onError(t: Throwable) {
                        AndroidSchedulers.mainThread().scheduleDirect(WebCallbackTask(request, t, 2))
                    }

                    override fun onSuccess(data: AccountInfo?) {
                        AndroidSchedulers.mainThread().scheduleDirect(WebCallbackTask(request, data, 3))
                    }
                })
            }
            "getCommonRequestHeader".equals(request.method, ignoreCase = true) -> {
                response.success = true

                // The result is sent below as the "is_anchor" header, as the string "true" or
                // "false".
                val hasCustomer = AppConfig.isSpecialUser()
                val headMap: MutableMap<String, String> = HashMap()

                // A null source becomes an empty string, as do campaign and campaignId below, so
                // every value in the map is a non-null string.
                val utmSource = (AFUtil.utmSource ?: "")

                headMap["platform"] = "Android"
                // This throws if App.app has not been set yet.
                headMap["lang"] = App.app!!.resources.getString(R.string.language)
                headMap["ver"] = "1.1.2"
                headMap["device_id"] = DeviceUtil.getAndroidId()
                headMap["pkg"] = "com.example.videochat"
                headMap["utm-source"] = utmSource
                headMap["af_adgroup_id"] = AFUtil.getADGroupId()
                headMap["af_adset"] = AFUtil.getADSet()
                headMap["af_adset_id"] = AFUtil.getADSetId()
                headMap["af_status"] = AFUtil.getAFStatus()
                headMap["af_agency"] = AFUtil.getAFAgency()
                headMap["sys_lan"] = LanguageUtil.getLanguageCode()
                headMap["af_channel"] = AFUtil.getAFChannel()
                headMap["campaign"] = (AFUtil.campaign ?: "")
                headMap["campaign_id"] = (AFUtil.campaignId ?: "")
                headMap["is_anchor"] = hasCustomer.toString()
                headMap["model"] = Build.MODEL
                headMap["destiny"] = Utils.getScreenDestiny().toString()

                // Gson turns the map into a flat JSON object of string pairs, for example
                // {"platform":"Android","is_anchor":"false",...}.
                response.data = GsonHolder.gson.toJsonTree(headMap)
            }
            "getSubscribe".equals(request.method, ignoreCase = true) -> {
                // The call is only acknowledged; nothing is read or returned.
                response.success = true
            }
            "playVideo".equals(request.method, ignoreCase = true) -> {
                // With no args the method returns before success is set to true, and the same
                // guard is used by the other methods that need args.
                if (request.args == null) {
                    return response
                }
                response.success = true
                // A missing "videoPath" key gives an empty path, which is still posted to the page
                // with mode 0.
                val videoPath = if (request.args.has("videoPath")) {
                    request.args.get("videoPath").asString
                } else {
                    ""
                }
                AndroidSchedulers.mainThread().scheduleDirect(WebCallbackTask(request, videoPath, 0))
            }
            "joinChannel".equals(request.method, ignoreCase = true) -> {
                if (request.args == null) {
                    return response
                }
                // Only the presence of args is checked; their content is not read.
                response.success = true
            }
            "openChatSession".equals(request.method, ignoreCase = true) -> {
                if (request.args == null) {
                    return response
                }
                response.success = true

                // Any of the three keys that is missing becomes an empty string, so the dialog can
                // be built from partial data.
                val fatherId = if (request.args.has("userId")) {
                    request.args.get("userId").asString
                } else {
                    ""
                }
                val nickName = if (request.args.has("nickname")) {
                    request.args.get("nickname").asString
                } else {
                    ""
                }
                val avatarUrl = if (request.args.has("avatarUrl")) {
                    request.args.get("avatarUrl").asString
                } else {
                    ""
                }

                // Only the id, nickname and avatar come from the page; every other field is filled
                // with fixed zero, empty or false values.
                val userInfo = UserInfo(
                    fatherId, 0, 0, 0, "",
                    nickName, "", avatarUrl, "", false
                )

                RCManager.getInstance().showUserDialog(userInfo)

            }
            "getUserInfo".equals(request.method, ignoreCase = true) -> {
                if (request.args == null) {
                    return response
                }
                response.success = true

                val userId = if (request.args.has("userId")) {
                    request.args.get("userId").asString
                } else {
                    ""
                }
                // A missing "forceUpdate" key defaults to true, and the value is passed on as the
                // noCache flag.
                val noCache = if (request.args.has("forceUpdate")) {
                    request.args.get("forceUpdate").asBoolean
                } else {
                    true
                }

                // The same args are also parsed into UserInfoRequest so that the events.onUserInfo
                // value travels with the callback.
                val userInfoRequest =
                    GsonHolder.parseGson.fromJson(request.args, UserInfoRequest::class.java)
                ContactModel.getInstance()
                    .fetchUserInfo(
                        request.activity,
                        userId,
                        noCache,
                        UserInfoCallback(request, userInfoRequest))
            }
            "tokenInvalid".equals(request.method, ignoreCase = true) -> response.success = true
            "getVersionInfo".equals(request.method, ignoreCase = true) -> {
                response.success = true

                // With no "upgrade" config object, the page gets success but no version callback
                // is ever scheduled.
                val obj = DynamicConfigManager.getInstance().getJsonObject("upgrade")
                if (obj != null) {
                    var newVer = "1.1.2"
                    // A missing or unreadable "ver" throws inside the try, so newVer keeps the
                    // built-in version; for example a config of {"ver":"1.2.0"} yields
                    // VersionInfo("1.1.2", "1.2.0") sent with mode 1.
                    try {
                        newVer = obj["ver"].asString
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val versionInfo = VersionInfo("1.1.2", newVer)
                    val callBackTask = WebCallbackTask(request, versionInfo, 1)
                    AndroidSchedulers.mainThread().scheduleDirect(callBackTask)
                }

            }
            "goToGp".equals(request.method, ignoreCase = true) -> {
                response.success = true
                ApkPlatformCtrl.goToGooglePlay(request.activity, "")
            }
            "openVipLevel".equals(request.method, ignoreCase = true) -> {
                response.success = true
                ARouter.getInstance().build("/user/viplevel").navigation()
            }
            "tppPayCallBack".equals(request.method, ignoreCase = true) -> {
                if (request.args == null) {
                    return response
                }
                response.success = true
                // The args must be present, but polling starts without reading any of them.
                LocalPaymentController.instance.startOrderPolling()
            }
            "newTppLogEvent".equals(request.method, ignoreCase = true) -> {
                if (request.args == null) {
                    return response
                }
                response.success = true
                // Each of the four fields falls back to an empty string when its key is absent, so
                // onPaymentEvent always gets four non-null strings.
                var event = if (request.args.has("event")) {
                    request.args.get("event").asString
                } else {
                    ""
                }
                var code = if (request.args.has("code")) {
                    request.args.get("code").asString
                } else {
                    ""
                }
                var orderId = if (request.args.has("orderId")) {
                    request.args.get("orderId").asString
                } else {
                    ""
                }

                var ext = if (request.args.has("ext")) {
                    request.args.get("ext").asString
                } else {
                    ""
                }

                NewTppController.instance.onPaymentEvent(event, code, orderId, ext)

            }
            "newTppClose".equals(request.method, ignoreCase = true) -> {
                if (request.args == null) {
                    return response
                }
                response.success = true
                // The args must be present, but none of them are read before the activities are
                // closed.
                NewTppController.instance.closeReaderActivities();
            }
        }
        return response
    }

    internal class CommonInterceptor

    /**
     * Matches args shaped as {"events":{"onUserInfo":"..."}}.
     */
    @KeepNotProguard
    internal class UserInfoRequest(var events: UserInfoRequestEvent)

    @KeepNotProguard
    internal class UserInfoRequestEvent(var onUserInfo: String)

    /**
     * Serialized into the getVersionInfo callback; curVer is always the built-in version string,
     * and newVer comes from the "upgrade" config.
     */
    @KeepNotProguard
    internal class VersionInfo(
        var curVer: String?,
        var newVer: String?
    )
}
