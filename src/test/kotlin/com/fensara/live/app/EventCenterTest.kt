package com.fensara.live.app

import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.network.socket.SocketWorker
import com.fensara.live.network.socket.WebSocketService
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** App-wide events: the restored login reaches the chat socket; leaving and returning to the app close and reopen it. */
@RunWith(RobolectricTestRunner::class)
class EventCenterTest {
    @get:Rule
    val server = StandInServer()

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
        settleUntil { service.currentWorker?.also { worker = it }?.socket?.connected() == true }
        controller.pause().stop()
        settleUntil { worker.socket?.connected() == false }
        assertFalse(worker.socket!!.connected())
        controller.start().resume()
        settleUntil { worker.socket?.connected() == true }
        assertTrue(worker.socket!!.connected())
        assertSame(worker, service.currentWorker)
    }
}
