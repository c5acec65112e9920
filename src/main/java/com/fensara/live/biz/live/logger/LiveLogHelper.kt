/*
 * Turns app events into calls on the shared LiveLogServer. Each method picks a LiveLogType or
 * TraceLogType and a payload, and most of them go through log(), which hands both to
 * LiveLogServer.instance. Login and recharge steps are grouped by ids kept in companion fields:
 * logLoginGoogleStart or a "start" recharge step creates a fresh UUID, later steps reuse it, and
 * logLoginSuccess clears the login id. Every Google-login step, including the strategy and token
 * checks, is filed under LiveLogType.LoginGoogle with a step name and a map of results. The
 * remaining methods are alternative names that forward to these calls unchanged.
 */
package com.fensara.live.biz.live.logger

import android.text.TextUtils
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.liv.state.VideoCallBlockManager
import java.util.UUID

class LiveLogHelper {

    /**
     * Payload for one login step, carrying the step name and its result map.
     */
    @KeepNotProguard
    class LoginData(@JvmField var step: String?, @JvmField var info: Map<String, Any?>?) {
        /**
         * The id is copied when the object is built, not when it is sent. Because logLoginSuccess
         * clears the id before building its record, the success step itself carries null.
         */
        @JvmField
        var loginLogId: String? = LiveLogHelper.loginLogId
    }

    /**
     * Payload for one recharge step; logRechargeProcess fills rechargeLogId from the caller or
     * from the current companion id.
     */
    @KeepNotProguard
    class RechargeData(@JvmField var rechargeLogId: String?, @JvmField var step: String?, @JvmField var info: Any?)

    /**
     * Holds the single shared helper; every accessor in the companion returns this same INSTANCE.
     */
    class Holder {
        companion object {
            @JvmField
            var INSTANCE = LiveLogHelper()
        }
    }

    companion object {
        /**
         * Current login flow id, set by logLoginGoogleStart and reset to null by logLoginSuccess,
         * so steps logged outside that window carry null.
         */
        @JvmField
        var loginLogId: String? = null
        /**
         * Id of the latest recharge flow begun with step "start"; it is used when a recharge step
         * arrives without its own id.
         */
        @JvmField
        var rechargeLogId: String? = null
        @JvmStatic
        fun getInstance(): LiveLogHelper = Holder.INSTANCE
        val instance: LiveLogHelper
            @JvmName("instanceValue") get() = getInstance()
        fun instance(): LiveLogHelper = getInstance()
        fun get(): LiveLogHelper = getInstance()
        fun getStatInstance(): LiveLogHelper = getInstance()
        fun logger(): LiveLogHelper = getInstance()
    }

    fun logLiveH5(liveH5Log: LiveH5Log) {
        LiveLogServer.instance.logLiveH5(liveH5Log)
    }

    fun logTrace(liveLogType: TraceLogType, liveTraceLog: LiveTraceLog?) {
        LiveLogServer.instance.logTrace(liveLogType, liveTraceLog)
    }

    fun logLoginGoogleStart() {
        // The id must be set before LoginData is built, so that the start record already carries
        // it.
        loginLogId = UUID.randomUUID().toString()
        log(LiveLogType.LoginGoogle, LoginData("step_google_login_start", null))
    }

    /**
     * These login-step methods all send a success flag (and, where given, code and reason) under
     * the same LoginGoogle type, told apart only by the step string.
     */
    fun logGetOneVsOneStrategy(isSuccess: Boolean) {
        val params: MutableMap<String, Any?> = HashMap()
        params["success"] = isSuccess
        log(LiveLogType.LoginGoogle, LoginData("step_get_1v1_strategy", params))
    }

    fun logGetUserInfo(isSuccess: Boolean, code: Int, message: String?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["success"] = isSuccess
        params["code"] = code
        params["reason"] = message
        log(LiveLogType.LoginGoogle, LoginData("step_get_user_info", params))
    }

    /**
     * For example, ("start", null, x) creates a new id and uses it; a later ("pay", "", y) reuses
     * that id; and ("pay", "abc", z) keeps "abc".
     */
    fun logRechargeProcess(step: String?, logId: String?, info: Any?) {
        var logId = logId
        // The comparison is null-safe, and only an exact "start" begins a new recharge flow.
        if (TextUtils.equals("start", step)) {
            rechargeLogId = UUID.randomUUID().toString()
        }
        if (TextUtils.isEmpty(logId)) {
            logId = rechargeLogId
        }
        val rechargeData = RechargeData(logId, step, info)
        log(LiveLogType.RechargeProcess, rechargeData)
    }

    fun logGetStrategy(isSuccess: Boolean) {
        val params: MutableMap<String, Any?> = HashMap()
        params["success"] = isSuccess
        log(LiveLogType.LoginGoogle, LoginData("step_get_strategy", params))
    }

    /**
     * Used only for failures, so success is always recorded as false.
     */
    fun logToken(code: Int, message: String?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["success"] = false
        params["code"] = code
        params["reason"] = message
        log(LiveLogType.LoginGoogle, LoginData("step_token", params))
    }

    fun logLoginSuccess() {
        loginLogId = null
        log(LiveLogType.LoginGoogle, LoginData("step_login_success", null))
    }

    fun logSwitch(liveLogType: LiveLogType, subtype: String?, state: String?) {
        LiveLogServer.instance.log(liveLogType, SwitchEventLog(subtype, state))
    }

    fun logIdToken(isSuccess: Boolean, token: String?, message: String?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["success"] = isSuccess
        // The token text is stored as given under "result" in the payload.
        params["result"] = token
        params["reason"] = message
        log(LiveLogType.LoginGoogle, LoginData("step_id_token", params))
    }

    fun logRechargePromotion(isCoinPromotionClose: Boolean, isDiamondPromotionClose: Boolean, eventChannel: String?, productId: String?) {
        // Both flags true gives RechargeCoinPromotion, coin only gives RechargeCoinPromotionClose,
        // diamond only gives RechargeDiamondPromotion, and neither gives
        // RechargeDiamondPromotionClose.
        LiveLogServer.instance.log(
            if (isCoinPromotionClose && isDiamondPromotionClose) LiveLogType.RechargeCoinPromotion else if (isCoinPromotionClose) LiveLogType.RechargeCoinPromotionClose else if (isDiamondPromotionClose) LiveLogType.RechargeDiamondPromotion else LiveLogType.RechargeDiamondPromotionClose,
            RechargeEventLog(eventChannel, productId)
        )
    }

    //通话统计
    fun logScenesEvent(liveLogType: LiveLogType?) {
        // The scene is "in_room" while VideoCallBlockManager reports the call as blocked, and
        // "out_room" otherwise.
        val type: String = if (VideoCallBlockManager.isCallBlocked)
            "in_room"
        else
            "out_room"
        // The !! makes a null type throw NullPointerException here before anything is sent.
        log(liveLogType!!, ScenesEventLog(type))
    }

    /**
     * This is the central path for most methods above; the LiveLogType decides inside
     * LiveLogServer whether the event is queued or sent directly.
     */
    fun log(liveLogType: LiveLogType, data: Any) {
        LiveLogServer.instance.log(liveLogType, data)
    }

    fun logEvent(liveLogType: LiveLogType) {
        // LiveLogServer wraps a non-list payload, so BaseEventData becomes the only element of the
        // event's data list.
        LiveLogServer.instance.log(liveLogType, BaseEventData())
    }

    // Other spellings callers use for the calls above.
    fun log(liveLogType: LiveLogType) = logEvent(liveLogType)
    fun logEvent(event: LiveLogType, data: Any) = log(event, data)
    /**
     * A List payload is kept as the data list itself rather than being wrapped.
     */
    fun logEvent(liveLogType: LiveLogType, params: List<Any?>) = log(liveLogType, params)
    fun logEventWithData(liveLogType: LiveLogType, data: Any) = log(liveLogType, data)
    fun logClickEvent(liveLogType: LiveLogType) = logEvent(liveLogType)
    /**
     * This bypasses LiveLogType: the strings become the log type and subtype directly, and the
     * event always takes the direct, non-queued path.
     */
    fun logEvent(logType: String?, subtype: String?, data: Any) = LiveLogServer.instance.logEvent(logType, subtype, data)
    fun report(liveLogType: LiveLogType) = logEvent(liveLogType)
    fun report(liveLogType: LiveLogType, data: Any) = log(liveLogType, data)
    fun report(liveLogType: TraceLogType, liveTraceLog: LiveTraceLog?) = logTrace(liveLogType, liveTraceLog)
    fun trace(liveLogType: TraceLogType, liveTraceLog: LiveTraceLog?) = logTrace(liveLogType, liveTraceLog)
    fun log(liveLogType: TraceLogType, liveTraceLog: LiveTraceLog?) = logTrace(liveLogType, liveTraceLog)
    fun log(type: LiveLogType, gift: GiftEventLog) = log(type, gift as Any)
    fun reportEvent(liveLogType: LiveLogType) = logEvent(liveLogType)
    fun reportEvent(liveLogType: LiveLogType, data: Any) = log(liveLogType, data)
    fun reportClick(liveLogType: LiveLogType) = logEvent(liveLogType)
    fun logClick(liveLogType: LiveLogType) = logEvent(liveLogType)
    fun logPageView(liveLogType: LiveLogType) = logEvent(liveLogType)
    fun reportWithData(liveLogType: LiveLogType, data: Any) = log(liveLogType, data)
    fun reportStatus(liveLogType: LiveLogType, data: Any) = log(liveLogType, data)
    fun logRegister(liveLogType: LiveLogType, data: Any) = log(liveLogType, data)
    fun logEventWithInfo(liveLogType: LiveLogType, data: Any) = log(liveLogType, data)
    fun logEventData(liveLogType: LiveLogType, data: Any) = log(liveLogType, data)
    fun onEventLog(liveLogType: LiveLogType, data: Any) = log(liveLogType, data)
    fun addLogEntry(liveLogType: LiveLogType, data: Any) = log(liveLogType, data)
    fun logPopupShow(liveLogType: LiveLogType, data: Any) = log(liveLogType, data)
    fun sendUnifyLiveLog(liveLogType: LiveLogType, data: Any) = log(liveLogType, data)
    /**
     * The varargs are copied to a List so that they reach the server as the data list; for
     * example, two ExtData values become a two-element list.
     */
    fun reportWithExtData(liveLogType: LiveLogType, vararg extData: ExtData) = log(liveLogType, extData.toList())
    fun logEventWithExtras(liveLogType: LiveLogType, vararg extData: ExtData) = log(liveLogType, extData.toList())
    fun log(liveLogType: LiveLogType, vararg extData: ExtData) = log(liveLogType, extData.toList())
    fun logEvent(liveLogType: LiveLogType, vararg extData: ExtData) = log(liveLogType, extData.toList())

    /**
     * One step of the co-host (connect) flow of a channel, as a "live_connect" event whose
     * subtype is the step.
     */
    fun log(channel: String?, action: String, detail: Any?) =
        LiveLogServer.instance.logEvent("live_connect", action, mapOf("channelId" to channel, "detail" to detail?.toString()))
    /**
     * The scene and the room type travel together as one EnterLiveEventData payload.
     */
    fun logEnterScene(scenes: String?, roomType: String) = log(LiveLogType.EnterLiveRoom, EnterLiveEventData(scenes, roomType))
    /**
     * Both names feed logRechargeProcess, so passing step "start" here also begins a new recharge
     * id.
     */
    fun logStep(step: String?, logId: String?, info: Any?) = logRechargeProcess(step, logId, info)
    fun logPayClick(step: String?, logId: String?, info: Any?) = logRechargeProcess(step, logId, info)
    fun logUserInfoResult(isSuccess: Boolean, code: Int, message: String?) = logGetUserInfo(isSuccess, code, message)
    fun logFetchUserInfo(isSuccess: Boolean, code: Int, message: String?) = logGetUserInfo(isSuccess, code, message)
    fun logStrategyResult(isSuccess: Boolean) = logGetStrategy(isSuccess)
    fun logLiveStrategyResult(isSuccess: Boolean) = logGetOneVsOneStrategy(isSuccess)
    fun logFetchLiveStrategy(isSuccess: Boolean) = logGetOneVsOneStrategy(isSuccess)
    fun logLoginError(code: Int, message: String?) = logToken(code, message)
    fun logLoginFailed(code: Int, message: String?) = logToken(code, message)
    /**
     * Both clear the login id, exactly as logLoginSuccess does.
     */
    fun logLoginSucceeded() = logLoginSuccess()
    fun logLoginComplete() = logLoginSuccess()
}
