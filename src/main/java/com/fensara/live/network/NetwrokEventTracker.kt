/*
 * Times each OkHttp call's phases and reports them when the call finishes. The companion Factory
 * builds one tracker per call and stamps its start time. Every phase callback then writes the
 * milliseconds elapsed since that stamp into one shared NetworkEvent. callEnd, also reached from
 * callFailed, sends the event to LogServer as a tracked request when the URL matches the remote
 * config, always sends a short NetworkLog, and logs the event as JSON.
 */
package com.fensara.live.network

import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.FLog
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.tasks.InitConfigTask
import com.fensara.live.utils.logger.LogServer
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.NetworkLog
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Response

/**
 * Every offset below subtracts the fixed startTime, so a callback at wall time 1,250 ms with
 * startTime 1,000 records 250.
 */
class NetwrokEventTracker(val url: String, private val startTime: Long) : EventListener() {

    companion object {
        val Factory = object : Factory {
            val requestCounter: AtomicLong = AtomicLong(1L)
            override fun create(call: Call): EventListener {
                requestCounter.getAndIncrement()
                // Offsets count from listener creation rather than from callStart, so callStart
                // itself may record a non-zero value.
                return NetwrokEventTracker(call.request().url.toString(), System.currentTimeMillis())
            }
        }
    }

    val event: NetworkEvent = NetworkEvent(url)

    override fun callEnd(call: Call) {
        // The total is set before either report so that both reports carry it.
        event.callEnd = System.currentTimeMillis() - startTime
        // Only URLs listed in the remote config are reported as tracked requests
        if (InitConfigTask.currentConfig.networkTrackUrl?.any { url.contains(it, true) } == true) {
            // Matching is a case-insensitive substring test, and a null list or no match skips
            // this report.
            LogServer.instance.report(LogType.NetworkTrack, event)
        }
        // This report is sent for every finished or failed call, tracked or not.
        LogServer.instance.report(
            LogType.Network,
            NetworkLog(event.url, event.respCode, event.callEnd)
        )
        FLog.e("NetworkEvent", GsonHolder.gson.toJson(event))
    }

    override fun callFailed(call: Call, ioe: IOException) {
        // Failures take the same reporting path, so respCode keeps its default of 200 when no
        // response headers arrived.
        callEnd(call)
    }

    override fun callStart(call: Call) {
        event.callStart = System.currentTimeMillis() - startTime
    }

    override fun dnsStart(call: Call, domainName: String) {
        event.dnsStart = System.currentTimeMillis() - startTime
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        event.dnsEnd = System.currentTimeMillis() - startTime
    }

    override fun secureConnectStart(call: Call) {
        event.secureConnectStart = System.currentTimeMillis() - startTime
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        event.secureConnectEnd = System.currentTimeMillis() - startTime
    }

    override fun requestBodyStart(call: Call) {
        event.requestBodyStart = System.currentTimeMillis() - startTime
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        event.requestBodyEnd = System.currentTimeMillis() - startTime
    }

    override fun responseBodyStart(call: Call) {
        event.responseBodyStart = System.currentTimeMillis() - startTime
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        event.responseBodyEnd = System.currentTimeMillis() - startTime
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        // Each connect attempt overwrites connectStart, so only the last attempt's offset
        // survives, and connectEnd behaves the same way.
        event.connectStart = System.currentTimeMillis() - startTime
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        event.connectEnd = System.currentTimeMillis() - startTime
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        // This is the only place respCode changes from its default.
        event.respCode = response.code
    }


    /**
     * Gson serializes this object whole in callEnd. Each timing field is an offset in ms from
     * listener creation, and 0 means its callback never fired or fired within the first
     * millisecond.
     */
    @KeepNotProguard
    class NetworkEvent(val url: String) {
        var callEnd: Long = 0 //客户端请求总共花费时间 单位ms

        var callStart = 0L
        var dnsEnd: Long = 0
        var dnsStart: Long = 0
        var requestBodyEnd: Long = 0
        var requestBodyStart: Long = 0
        var responseBodyEnd: Long = 0
        var responseBodyStart: Long = 0
        var secureConnectEnd: Long = 0
        var secureConnectStart: Long = 0
        var connectStart: Long = 0
        var connectEnd: Long = 0
        var respCode: Int = 200
    }
}
