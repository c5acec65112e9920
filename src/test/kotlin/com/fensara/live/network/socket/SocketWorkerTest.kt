package com.fensara.live.network.socket

import com.fensara.live.standin.StandInServer
import io.socket.thread.EventThread
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat socket against a server that never answers: each connect attempt times out, and the worker retries three times. */
@RunWith(RobolectricTestRunner::class)
class SocketWorkerTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun aTimedOutConnectIsRetriedThreeTimesAtMost() {
        // A server on this machine that takes connections and never replies.
        val silent = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        val taken = CopyOnWriteArrayList<Socket>()
        Thread { runCatching { while (true) taken.add(silent.accept()) } }.start()
        System.setProperty(StandInServer.SETTING, "http://127.0.0.1:${silent.localPort}")
        // The first attempt waits on the socket thread until the test shortens the timeout and stops the library's own retries.
        val gate = CountDownLatch(1)
        EventThread.exec { gate.await() }
        val worker = SocketWorker("token")
        System.setProperty(StandInServer.SETTING, server.url)
        worker.socket!!.io().timeout(300).reconnection(false)
        gate.countDown()
        Thread.sleep(4000)
        val attempts = taken.count { s -> s.getInputStream().let { String(it.readNBytes(it.available())) }.contains("/socket.io/") }
        assertEquals(4, attempts)
        worker.closed = true
        worker.socket!!.disconnect()
        silent.close()
        taken.forEach { it.close() }
    }
}
