/*
 * Checks that server pushes addressed to the signed-in anchor travel over the live-room socket
 * into LiveRoomSocketEventCenter's streams. Each test logs a user in on the store, writes the
 * token into AccountModel.accountInfo, and pushes true onto EventCenter.roomStateRelay. It then
 * waits until WebSocketService's worker reports a connected socket. The await helper polls the
 * main looper, so pushes are resent every tenth poll until the subscribed stream receives one.
 * Gift pushes also depend on AnchorLiveRoomManager.roomId, which the second test sets and then
 * resets.
 */
package com.live.stocket_connect

import android.os.Looper
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.standin.StandInServer
import com.live.pk.PkInviteInfo
import com.pelmebex.tools.gson.GsonHolder
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Anchor pushes on the live-room socket reach the anchor room's relays through the handlers the manager registers. */
@RunWith(RobolectricTestRunner::class)
class AnchorLiveRoomManagerTest {
    @get:Rule
    val server = StandInServer()

    /**
     * Makes up to 200 attempts, passing get the attempt index and returning its first non-null
     * result. With a 50 ms sleep after each miss, it gives up after about ten seconds with an
     * AssertionError naming what.
     */
    private fun <T> await(what: String, get: (Int) -> T?): T {
        for (i in 0 until 200) {
            // Idles the main looper first, so main-thread work posted by the socket has run before
            // each check.
            shadowOf(Looper.getMainLooper()).idle()
            get(i)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun aPkInvitePushedToTheAnchorReachesTheAnchorRoom() {
        val (user, token) = server.store.login("google:anchor-pk")
        // Parsed with the app's own Gson, and sets only the token and userInfo.userId that the
        // store issued.
        AccountModel.accountInfo = GsonHolder.gson.fromJson("""{"token":"$token","userInfo":{"userId":"${user.userId}"}}""", AccountInfo::class.java)
        // The anchor room holds the manager, which registers its handlers on each live-room socket.
        AnchorLiveRoomManager.instance
        val sockets = WebSocketService.instance
        EventCenter.roomStateRelay.accept(true)
        // takeIf returns the worker only once its socket is connected, which ends the wait.
        await("the live-room socket") { sockets.worker?.takeIf { it.socket!!.connected() } }
        // The value is set from the subscription rather than from the polling loop, so an atomic
        // holder carries it across.
        val invite = AtomicReference<PkInviteInfo>()
        val sub = LiveRoomSocketEventCenter.pkInvites.subscribe { invite.set(it) }
        await("the PK invite") { i ->
            if (i % 10 == 0) server.pushes.toUser(user.userId, AnchorLiveRoomManager.SOCKET_CMD.onInvitePk, JSONObject().put("inviteRecordId", "pk-1").put("randomPk", false))
            invite.get()
        }
        assertEquals("pk-1", invite.get().inviteRecordId)
        // Disposed so that no subscription stays on the shared event center after the test.
        sub.dispose()
    }

    @Test
    fun giftPushesReachTheAnchorRoomOnlyOnceItHasARoomId() {
        val (user, token) = server.store.login("google:anchor-gifts")
        AccountModel.accountInfo = GsonHolder.gson.fromJson("""{"token":"$token","userInfo":{"userId":"${user.userId}"}}""", AccountInfo::class.java)
        val sockets = WebSocketService.instance
        EventCenter.roomStateRelay.accept(true)
        await("the live-room socket") { sockets.worker?.takeIf { it.socket!!.connected() } }
        val gifts = java.util.concurrent.CopyOnWriteArrayList<String>()
        // single() fails if a gift message carries other than exactly one entry; the entry's
        // channelId records which push got through.
        val sub = LiveRoomSocketEventCenter.giftMessages.subscribe { gifts.add(it.message!!.single().channelId) }
        fun gift(channelId: String) = JSONObject().put("message", org.json.JSONArray().put(JSONObject().put("channelId", channelId).put("fromUserId", "100900")))
        // The first push is sent while roomId is empty, so giftMessages must not receive it.
        AnchorLiveRoomManager.instance.roomId = ""
        server.pushes.toUser(user.userId, "onLiveGiftCombo", gift("before"))
        // Has no condition before attempt 20: it just waits about a second so the first push can
        // arrive and be dropped.
        await("the first push's delivery") { i -> i.takeIf { it >= 20 } }
        AnchorLiveRoomManager.instance.roomId = "room-1"
        await("the gift in the room") { i ->
            if (i % 10 == 0) server.pushes.toUser(user.userId, "onLiveGiftCombo", gift("room-1"))
            // The first gift received decides the assert below, so a delivered "before" push would
            // come first and fail it.
            gifts.firstOrNull()
        }
        assertEquals("room-1", gifts.first())
        // Resets the manager's room so that the value does not carry into later tests.
        AnchorLiveRoomManager.instance.roomId = null
        sub.dispose()
    }
}
