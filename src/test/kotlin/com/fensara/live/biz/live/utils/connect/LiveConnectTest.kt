package com.fensara.live.biz.live.utils.connect

import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.freshDevice
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveConnectTest {
    @get:Rule
    val server = StandInServer()

    @Before
    fun setUp() = freshDevice()

    /** A viewer in a live room, waiting in its co-host queue, becomes a co-host when the host accepts them. */
    @Test
    fun acceptedViewerBecomesCoHost() {
        val room = hostRoom(server, "Duet")
        val (viewer, _) = enterRoom(server, room)
        room.connectQueue.add(viewer.userId)

        assertTrue(server.rest.handleWaitConnect(room, viewer.userId, true))
        settleUntil { LiveConnectManager.isConnected() }

        assertTrue(LiveConnectManager.isConnected())
        assertEquals(listOf(viewer.userId), LiveConnectManager.connectionList.value.map { it.userInfo?.userId })
    }

    /** A co-host who leaves the room is no longer connected, so the next room does not start connected. */
    @Test
    fun leavingTheRoomEndsCoHosting() {
        val room = hostRoom(server, "Trio")
        val (viewer, activity) = enterRoom(server, room)
        room.connectQueue.add(viewer.userId)
        assertTrue(server.rest.handleWaitConnect(room, viewer.userId, true))
        settleUntil { LiveConnectManager.isConnected() }

        activity.finish()
        settleUntil { !LiveConnectManager.isConnected() }
        assertTrue(!LiveConnectManager.isConnected())
    }

    /** In a room whose host closed co-hosting, the viewer's co-host state is closed (-1, the menu's disabled icon). */
    @Test
    fun closedRoomClosesCoHosting() {
        val room = hostRoom(server, "Solo").apply { connectOpen = false }
        enterRoom(server, room)
        settleUntil { LiveConnectManager.connectionStateFlow.replayCache.lastOrNull() == -1 }

        assertEquals(-1, LiveConnectManager.connectionStateFlow.replayCache.last())
        assertTrue(!LiveConnectManager.allowState.value)
    }
}
