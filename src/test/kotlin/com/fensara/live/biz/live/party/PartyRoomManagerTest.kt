package com.fensara.live.biz.live.party

import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.freshDevice
import com.fensara.live.settle
import com.fensara.live.standin.Routes
import com.fensara.live.standin.StandInServer
import com.pelmebex.tools.gson.GsonHolder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A party room's media channel: the manager's engine joins it and the room's join callbacks run. */
@RunWith(RobolectricTestRunner::class)
class PartyRoomManagerTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun joiningThePartyChannelReadiesTheRoomAndReportsTheEngineUid() {
        // Clears the device's state before this test signs in.
        freshDevice()
        val (user, token) = server.store.login("google:party")
        AccountModel.accountInfo = GsonHolder.gson.fromJson("""{"token":"$token","userInfo":{"userId":"${user.userId}"}}""", AccountInfo::class.java)
        // The room belongs to another user, 900002, so this account joins it as a guest.
        val room = server.store.addRoom(server.store.addUser("900002", "host"), "party", mode = "party")
        var ready = 0
        PartyRoomManager.initPlayer(object : PartyRoomPlayerImpl.Callback {
            override fun onSpeakingChanged(uid: Int, speaking: Boolean) {}
            override fun onReady() { ready++ }
            override fun onRemoteVideoReady() {}
            override fun onError(msg: String?) {}
        }, null)
        PartyRoomManager.joinChannel(room.channelId, room.channelId, "rtc-token")
        settle()
        // Exactly one onReady for one join.
        assertEquals(1, ready)
        assertTrue(PartyRoomManager.player!!.joinedChannel)
        // The engine's uid for the room goes to the server once the join succeeds.
        val path = Routes.path("com.fensara.live.biz.live.LiveApi", "submitState")
        // last: the most recent submitState request, read as a JSON body.
        val sent = JSONObject(server.store.requests.last { it.path == path }.body)
        assertEquals(room.channelId, sent.getString("channelId"))
        // The uid is sent as a string; the test checks only that it parses to a positive number.
        assertTrue(sent.getString("agoraUid").toInt() > 0)
        // Leaves the channel so the manager's player does not carry into other tests.
        PartyRoomManager.leaveChannel()
    }
}
