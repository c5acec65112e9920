package com.fensara.live.biz.live.socket.heartbeat

import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The live socket Home opens, and the heartbeat's socket check that brings it back after an outage. */
@RunWith(RobolectricTestRunner::class)
class WebSocketCheckerTest {
    @get:Rule val server = StandInServer()

    @Test
    fun heartbeatCheckReconnectsAfterTheWorkerGaveUp() {
        val home = startSignedIn(server, "google:beat").second
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        settleUntil { WebSocketService.isConnected }
        assertTrue(WebSocketService.isConnected)
        // The push server is out: the worker's own tries are turned away and it stays down once the server is back.
        server.pushes.outage = true
        settleUntil { !WebSocketService.isConnected }
        settle()
        server.pushes.outage = false
        settle()
        assertFalse(WebSocketService.isConnected)
        // The heartbeat's periodic check.
        WebSocketChecker().checkSocket()
        settleUntil { WebSocketService.isConnected }
        assertTrue(WebSocketService.isConnected)
    }
}
