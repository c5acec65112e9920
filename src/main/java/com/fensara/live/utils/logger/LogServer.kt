/*
 * Collects app log events on one shared LogServer, stamps each with device, account, attribution
 * and session fields, and posts them to a collector as JSON batches. enqueueLog samples each call
 * by a dynamically configured probability and a version check, then either appends the event to
 * cacheLogQueue or puts it at the front and schedules a DispatchRunnable two seconds later. flush
 * takes up to 20 events, refreshes their user and channel ids, posts them, and re-queues the batch
 * on failure. Config bundles replace the host and the RSA key used once to encrypt m_id. Every
 * constructed LogEvent also records a LogStat, and each 20 stats are reported as a LogIndex event.
 */
package com.fensara.live.utils.logger

import android.os.Build
import android.util.Base64
import com.google.gson.annotations.Expose
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.galderen.base.FLog
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.app.AppConfig
import com.fensara.live.app.AppRuntime
import com.fensara.live.app.EventCenter
import com.fensara.live.app.VersionManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.live.logger.Base64Utils
import com.fensara.live.biz.live.manager.DispatchRunnable
import com.fensara.live.biz.live.logger.LogEventCallback
import com.fensara.live.biz.live.logger.LogFlushConsumer
import com.fensara.live.biz.live.logger.LogServerApi
import com.fensara.live.biz.live.logger.LogServerProxy
import com.fensara.live.utils.AFUtil
import com.fensara.live.utils.DigestTools
import com.fensara.live.utils.LanguageUtil
import com.fensara.live.utils.logger.LogServer.LogEvent
import com.live.logger.EmptyEventLog
import com.uc.common.util.device.DeviceUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.UnsupportedEncodingException
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private const val TAG = "LogServer"

/**
 * NO_WRAP keeps the encoded text on one line with no trailing newline, so it can sit in a JSON
 * field as is.
 */
private fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.NO_WRAP)

class LogServer : LogServerProxy {

    companion object {
        /**
         * Replaced by every config bundle; flush reads it at post time, so later batches go to the
         * newest host.
         */
        var logServerHost = "https://log.collector.example"
        /**
         * Stays null until the first config bundle arrives; it is only used here to encrypt m_id.
         */
        private var rsaCipher: Cipher? = null

        @JvmField
        val instance = LogServer()

        @JvmStatic
        fun getInstance(): LogServer = instance

        /**
         * Same value as sessionId, which is computed once per process.
         */
        val launchId: String
            get() = sessionId

        fun loggerNts(logType: LogType, data: Any) = instance.report(logType, data)

        private var userId: String = ""
        private var encryptedMid: String = ""
        private var rawMid: String = ""
        var channelId: String = ""
        private var appVersion: String = "1.1.2"
        private var protocolVersion: String = "1.1"
        /**
         * MD5 of the current millis plus the Android id, so each app start gets a new value.
         */
        private var sessionId =
            DigestTools.stringMd5(System.currentTimeMillis().toString() + DeviceUtil.getAndroidId())
        /**
         * Each LogEvent construction takes the next number (0, 1, 2 …). Calls dropped by sampling
         * never build an event, so they take no number, but LogIndex events do.
         */
        private var secCounter: Int = 0
    }

    // Guard so that a burst of direct logs schedules only one delayed dispatch while it is true.
    var flushScheduled: Boolean = false

    // Direct logs go to the front, queued logs to the back, and failed batches are appended at the
    // back.
    var cacheLogQueue: ArrayList<LogEvent> = ArrayList()
    var logStats: ArrayList<LogStat> = ArrayList()
    // Number of logStats entries already sent in LogIndex reports; it always advances in steps of
    // 20.
    var resendOffset: Int = 0

    init {
        // 下发配置后更新上报地址，并用下发的公钥加密 m_id
        EventCenter.configBundleRelay.subscribe { bundle ->
            logServerHost = bundle.logserver
            // A decoding failure is printed and an empty key array is used instead.
            val publicKeyByte = try {
                Base64Utils.decode(bundle.pkey)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                byteArrayOf()
            }

            val ks = X509EncodedKeySpec(publicKeyByte)
            val kf = KeyFactory.getInstance("RSA")
            val pk = kf.generatePublic(ks)
            rsaCipher = Cipher.getInstance("RSA/None/PKCS1Padding")
            rsaCipher?.init(Cipher.ENCRYPT_MODE, pk)
            // m_id, the Android id, is encrypted only once, with the first key that arrives.
            // Events built earlier keep an empty m_id.
            rawMid = DeviceUtil.getAndroidId()
            if (encryptedMid.isEmpty() && rawMid.isNotEmpty()) {
                // If the cipher is null the result is null and encryptedMid stays empty, so a
                // later bundle can try again.
                val midEnc = rsaCipher?.doFinal(rawMid.toByteArray())
                encryptedMid = midEnc?.toBase64() ?: ""
            }
        }

        // On each room-state emission the user id is re-read from the account and a Login event
        // with an empty payload is reported.
        EventCenter.roomStateRelay.subscribe { loggedIn ->
            userId = AccountModel.accountInfo?.userInfo?.userId?.toString() ?: ""
            instance.report(LogType.Login, EmptyEventLog())
        }
    }

    // Sends at most 20 events per call from the front of the queue. The rest wait for another
    // call.
    fun flush() {
        val flushEvents = ArrayList<LogEvent>()
        if (cacheLogQueue.size == 0) {
            FLog.info(TAG, "flush empty log queue")
            return
        }

        // Example: with 45 queued, the first 20 are sent and 25 remain. With 20 or fewer, all are
        // sent and the queue is emptied.
        if (cacheLogQueue.size > 20) {
            val subEvents = cacheLogQueue.subList(0, 20)
            try {
                subEvents.forEach {
                    // The ids are overwritten at send time, so events created before login carry
                    // the user id current at flush.
                    it.user_id = userId
                    it.chn_id = channelId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            flushEvents.addAll(subEvents)
            try {
                cacheLogQueue.removeAll(subEvents)
            } catch (e: Exception) {
                e.cause.toString()
            }
        } else {
            try {
                cacheLogQueue.forEach {
                    it.user_id = userId
                    it.chn_id = channelId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            flushEvents.addAll(cacheLogQueue)
            cacheLogQueue.clear()
        }
        // The queue was non-empty, so flushEvents has at least one element and index 0 exists.
        FLog.info(
            TAG,
            "flush log[${flushEvents.size}], first -> ${flushEvents[0].subtype}:${flushEvents[0].log_type}"
        )
        val eventsJson = GsonHolder.gson.toJson(flushEvents)
        // The body is sent with no media type.
        val rb: RequestBody = eventsJson.toRequestBody(null)
        // A Retrofit client is fetched for the current host on each flush. The result is handled
        // on the main thread, and success passes the batch to LogFlushConsumer.
        RetrofitManager.getRetrofit(logServerHost).create(LogServerApi::class.java)
            .postLog(rb)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                LogFlushConsumer(flushEvents, 1),
                {
                    // The failed batch goes to the back of the queue, behind any direct logs added
                    // meanwhile, and is retried by a later flush.
                    cacheLogQueue.addAll(flushEvents)
                    FLog.info(
                        TAG, "flush log failed, add logs[${flushEvents.size}] to failure queue (now[${cacheLogQueue.size}]), ${it.localizedMessage}"
                    )
                }
            )
    }

    fun log(logType: LogType, data: Any) = report(logType, data)

    fun write(logType: LogType, data: Any) = report(logType, data)

    // Same path as report but takes the type fields directly instead of from a LogType.
    fun send(mainType: String, subType: String, behavior: String, isQueue: Boolean, data: Any) =
        enqueueLog(this, mainType, subType, behavior, isQueue, data)

    fun report(logType: LogType, data: Any) {
        enqueueLog(
            this,
            logType.typeName,
            logType.subType,
            logType.behavior,
            logType.isQueue,
            data
        )
    }

    // The property names are the JSON keys. Every default is a snapshot of global state taken when
    // the event is built.
    @KeepNotProguard
    class LogEvent(
        var log_type: String,
        var subtype: String,
        val behavior: String = "event"
    ) {
        @KeepNotProguard
        var data: Any? = null

        // 每个客户端都是唯一的
        var android_id = DeviceUtil.getAndroidId()

        // 登录用户id
        var user_id: String = userId

        // 用户设备唯一id
        var m_id: String = encryptedMid

        // pkg-name
        var pkg: String = "com.mingu.live"

        //chn-id
        var chn_id: String = channelId

        // ver
        var ver: String = appVersion

        //platform
        var platform: String = "Android"

        // OS platform cat
        var platform_ver: Int = Build.VERSION.SDK_INT

        //client model
        var model = Build.MODEL

        // p-ver
        var p_ver: String = protocolVersion

        // session id ，每次启动 app 开始，session 随机产生一个
        var lan_id = sessionId

        // 客户端日志发送顺序
        val sec_id: Int = secCounter++

        // 客户端时间戳
        var tm: Long = System.currentTimeMillis()

        // AF上报的信息 utm_source
        var utm_source: String? = AFUtil.utmSourceRaw

        // AF上报的信息 af_adgroup_id
        var af_adgroup_id: String? = AFUtil.adGroupId

        // AF上报的信息 af_adset
        var af_adset: String? = AFUtil.adset

        // AF上报的信息 af_adset_id
        var af_adset_id: String? = AFUtil.adsetId

        // AF上报的信息 af_status
        var af_status: String? = AFUtil.afStatus

        // AF上报的信息 af_agency
        var af_agency: String? = AFUtil.agency

        // AF上报的信息 af_channel
        var af_channel: String? = AFUtil.afChannel

        // AF上报的信息 campaign
        var campaign: String? = AFUtil.campaign

        // AF上报的信息 campaign_id
        var campaign_id: String? = AFUtil.campaignId

        // 国家
        var country: String? = AccountModel.getCountry()

        // 系统语言环境
        var sys_lan = LanguageUtil.systemLanguage()

        // 是否在后台
        var is_in_bg: Boolean = AppRuntime.initialized

        // 是否是主播
        var is_anchor: Boolean = AppConfig.isSpecialUser()

        // 客户端类型
        var client_type: String = "common"

        // 业务版本号
        var bizver: String? = VersionManager.getInstance().versionName

        /**
         * enqueueLog sets this to null before logging and queueing the event.
         */
        @Expose
        var callback: LogEventCallback? = null

        /**
         * Example: when the 20th stat is added with resendOffset 0, stats 0–19 are copied, the
         * offset becomes 20, and a LogIndex event is reported. That report builds another LogEvent
         * that re-enters this block and adds its own stat. The offset moves on even if sampling
         * drops that report.
         */
        init {
            // 记录每条日志的序号，每累计 20 条上报一次
            try {
                instance.logStats.add(LogStat(this.log_type, this.sec_id))
                if (instance.logStats.size >= instance.resendOffset + 20) {
                    val logIndexes = ArrayList<LogStat>()
                    logIndexes.addAll(
                        instance.logStats.subList(
                            instance.resendOffset,
                            instance.resendOffset + 20
                        )
                    )
                    instance.resendOffset += 20
                    instance.report(LogType.LogIndex, logIndexes)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @KeepNotProguard
    class LogStat(var log_type: String, var sec_id: Int)

}

/**
 * Runs the sampling and version gates, builds the event, and then queues it or pushes it to the
 * front and schedules a dispatch.
 */
fun enqueueLog(
    instance: LogServer, mainType: String, subType: String,
    logBehavior: String, isQueue: Boolean, data: Any
) {
    try {
        // 按动态配置的采样率决定是否上报
        val simpleKey = "simple-$mainType-$subType"
        val probability = DynamicConfigManager.getInstance().getFloat(simpleKey)
        // Math.random is in [0, 1), so a probability of 1 keeps every call and 0.3 keeps about 30
        // percent.
        if (Math.random() > probability) {
            return
        }
        if (!VersionManager.getInstance().shouldReport()) {
            return
        }
        val logEvent = LogEvent(mainType, subType, logBehavior)
        // Lists are stored as they are and anything else is wrapped in a one-element list, so data
        // always serializes as a JSON array.
        when (data) {
            is ArrayList<*> -> {
                logEvent.data = data
            }
            is List<*> -> {
                logEvent.data = data
            }
            else -> {
                val dataList = ArrayList<Any>()
                dataList.add(data)
                logEvent.data = dataList
            }
        }
        logEvent.callback = null
        if (isQueue) {
            FLog.info(
                TAG,
                "queue log ${logEvent.subtype}:${logEvent.log_type}, body ${GsonHolder.gson.toJson(logEvent)}"
            )
            instance.cacheLogQueue.add(logEvent)
        } else {
            FLog.info(
                TAG,
                "directly log ${logEvent.subtype}:${logEvent.log_type}, log body ${GsonHolder.gson.toJson(logEvent)}"
            )
            // At the front, a direct log is in the first 20 taken by the next flush.
            instance.cacheLogQueue.add(0, logEvent)
            if (!instance.flushScheduled) {
                instance.flushScheduled = true
                // The dispatch runs on the main thread after a 2-second delay.
                AndroidSchedulers.mainThread().scheduleDirect(DispatchRunnable(instance, 17), 2, TimeUnit.SECONDS)
            } else {
                FLog.info(TAG, "skip flush log by ${logEvent.subtype}")
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
