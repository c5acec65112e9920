package com.fensara.live.app

import android.os.Looper
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.network.socket.SocketWorker
import com.fensara.live.network.socket.WebSocketService
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import org.junit.AfterClass
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** App-wide events: the restored login reaches the chat socket; leaving and returning to the app close and reopen it. */
@RunWith(RobolectricTestRunner::class)
class EventCenterTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun until(what: String, done: () -> Boolean) {
        repeat(200) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun loginConnectsTheSocketAndTheAppGoingToTheBackgroundClosesIt() {
        val service = WebSocketService.instance
        val before = service.currentWorker
        val (_, home) = startSignedIn(server, "2:events")
        // The launcher's account restore relays the login: the chat socket gets a worker of its own.
        val restored = service.currentWorker
        assertNotSame(before, restored)

        val controller = Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        lateinit var worker: SocketWorker
        until("the chat socket") { service.currentWorker?.also { worker = it }?.socket?.connected() == true }
        controller.pause().stop()
        until("the socket to close") { worker.socket?.connected() == false }
        controller.start().resume()
        until("the socket to reopen") { worker.socket?.connected() == true }
        assertSame(worker, service.currentWorker)
    }
}
