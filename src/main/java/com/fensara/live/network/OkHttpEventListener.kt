/*
 * Records the phases of each OkHttp call as Step objects, grouped into connecting attempts and
 * connected exchanges. The factory makes one listener per call from the request URL. dnsStart
 * opens a ConnnectingStep with its dnsStep, connectStart adds connectStep, and connectEnd or
 * connectFailed files the attempt into connectingSteps. connectionAcquired opens a ConnnectedStep,
 * whose four slots are opened by the header and body start callbacks, and connectionReleased files
 * it into connectedSteps. Callbacks must arrive in OkHttp's order, because the !! accesses throw
 * when no step is open.
 */
package com.fensara.live.network

import android.os.SystemClock
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class OkHttpEventListener(private var mUrl: HttpUrl) : EventListener() {

    /**
     * The open attempt and the open exchange are each null between their open and close callbacks,
     * and closing one moves it into its matching list.
     */
    private var connectingStep: ConnnectingStep? = null
    private var connectedStep: ConnnectedStep? = null
    private val connectingSteps = ArrayList<ConnnectingStep>()
    private val connectedSteps = ArrayList<ConnnectedStep>()

    private var connectStarted: Boolean? = null

    companion object {
        val FACTORY = object : Factory {
            val callCounter: AtomicLong = AtomicLong(1L)
            override fun create(call: Call): EventListener {
                callCounter.getAndIncrement()
                return OkHttpEventListener(call.request().url)
            }
        }
    }

    override fun callStart(call: Call) {
        var startTime = SystemClock.elapsedRealtime()
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException,
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        // This block runs only while an attempt opened by dnsStart is still open.
        connectingStep?.apply {
            // Fail whichever phase was still running
            if (!dnsStep!!.isFinished()) {
                dnsStep!!.markFailed()
            } else if (!connectStep!!.isFinished()) {
                connectStep!!.markFailed()
            }
            // A failed attempt is still kept, so connectingSteps can hold one entry per route
            // tried.
            connectingSteps.add(connectingStep!!)
            connectingStep = null
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        if (domainName.isNotEmpty()) {
            domainName == mUrl.host
        }
        // Each lookup starts a fresh attempt, and an attempt left open by an earlier dnsStart is
        // replaced rather than filed.
        connectingStep = ConnnectingStep().apply { dnsStep = Step() }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        // dnsStart must run first, because a null attempt here throws.
        connectingStep!!.advance()
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        if (connectStarted == null) {
            connectStarted = true
        }
        // This is skipped when no dnsStart opened an attempt, so a connect without a lookup leaves
        // no record.
        connectingStep?.apply { connectStep = Step() }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        // The same null guard as in connectStart applies, so only attempts opened by dnsStart are
        // advanced and filed.
        connectingStep?.apply {
            advance()
            connectingSteps.add(connectingStep!!)
            connectingStep = null
        }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        // Each acquired connection gets one exchange, and a later acquire replaces an unreleased
        // exchange without filing it.
        connectedStep = ConnnectedStep()
    }

    /**
     * connectionAcquired must run first. Example: if readHead and readBody finished but
     * readPacketHead did not, readPacketHead is marked failed and the exchange is filed.
     */
    override fun connectionReleased(call: Call, connection: Connection) {
        // Close out the first phase that has not finished yet
        connectedStep!!.apply {
            if (readHead?.isFinished()?.not() == true) {
                readHead?.markFailed()
            } else if (readBody?.isFinished()?.not() == true) {
                readBody?.markFailed()
            } else if (readPacketHead?.isFinished()?.not() == true) {
                readPacketHead?.markFailed()
            } else if (readPacketBody?.isFinished()?.not() == true) {
                readPacketBody?.markSucceeded()
            }
        }

        connectedSteps.add(connectedStep!!)
        connectedStep = null
    }

    override fun requestHeadersStart(call: Call) {
        // The four start callbacks fill readHead, readBody, readPacketHead and readPacketBody in
        // that order, and each matching end callback calls advance on the exchange.
        connectedStep!!.apply { readHead = Step() }
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        connectedStep!!.advance()
    }

    override fun requestBodyStart(call: Call) {
        connectedStep!!.apply { readBody = Step() }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        connectedStep!!.advance()
    }

    override fun responseHeadersStart(call: Call) {
        connectedStep!!.apply { readPacketHead = Step() }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        connectedStep!!.advance()
    }

    override fun responseBodyStart(call: Call) {
        connectedStep!!.apply { readPacketBody = Step() }
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        connectedStep!!.advance()
    }
}
