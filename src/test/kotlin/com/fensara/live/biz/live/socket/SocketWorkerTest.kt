/*
 * Tests the socket worker's message dispatch and reconnect rules. Each test gets a worker built
 * from a store login. Destroy commands that get through dispatch reach LiveRoomSocketEventCenter's
 * relay and are collected in ended, so its size counts dispatched messages. The push helper builds
 * the message envelope and lets a test vary one field at a time. countConnects swaps in a socket
 * that counts its connects and never reports itself connected, so reconnect attempts can be
 * counted directly. One test instead connects through WebSocketService and checks a user push end
 * to end.
 */
package com.fensara.live.biz.live.socket

import com.fensara.live.biz.live.LiveRoomCommandMsg
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.freshDevice
import com.fensara.live.settle
import com.fensara.live.startSignedIn
import com.fensara.live.standin.StandInServer
import io.socket.client.IO
import io.socket.client.Socket
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocketWorkerTest {
    @get:Rule
    val server = StandInServer()

    private lateinit var worker: SocketWorker
    /**
     * Collects every relayed command message; tests assert on its size or its single entry.
     */
    private val ended = ArrayList<LiveRoomCommandMsg>()

    /** A worker of a signed-in session, with the live room's handlers registered on it as the app does. */
    @Before
    fun worker() {
        freshDevice()
        LiveRoomManager.getInstance()
        worker = SocketWorker(server.store.login("test:socket").second)
        // The subscription is made after the worker is built, so only messages dispatched within
        // the test land in ended.
        LiveRoomSocketEventCenter.commandMsgRelay.subscribe { ended.add(it) }
    }

    /**
     * The defaults make a message that gets dispatched: a fresh random commandId, so repeats are
     * not collapsed, and the string "200". The code is typed Any so a test can pass the Int 200
     * instead.
     */
    private fun push(command: String, data: JSONObject, commandId: String? = UUID.randomUUID().toString(), code: Any = "200") =
        JSONObject().put("code", code).put("command", command).put("data", data).apply { commandId?.let { put("commandId", it) } }

    /**
     * A room-closed payload for channel c1; tests read that channelId back from the relayed
     * message.
     */
    private fun roomClosed() = JSONObject().put("channelId", "c1").put("reason", "broadcaster-close")

    @Test
    fun signedInSocketCarriesTheUsersPushes() {
        val (user, _) = startSignedIn(server, "test:diamonds")
        // As Home does once signed in.
        WebSocketService.getInstance().createConnection()
        settle()
        assertTrue(WebSocketService.isConnected)
        server.store.balances[user.userId] = 500L
        // The push carries empty data, so the 500 read below can only come from the balance set in
        // the store.
        server.pushes.toUser(user.userId, "onDiamondChange", JSONObject())
        settle()
        assertEquals(500L, DiamondsModel.cachedAvailableDiamond)
    }

    @Test
    fun onlyTheStringCode200IsDispatched() {
        // Neither the Int 200 nor the string "500" is dispatched; only the string "200" is.
        worker.dispatchMessage(push("onLiveDestroy", roomClosed(), code = 200))
        worker.dispatchMessage(push("onLiveDestroy", roomClosed(), code = "500"))
        assertEquals(0, ended.size)
        worker.dispatchMessage(push("onLiveDestroy", roomClosed()))
        assertEquals("c1", ended.single().channelId)
    }

    @Test
    fun aMessageWithoutCommandIdIsDropped() {
        // With a null commandId the let skips the put, so the key is absent rather than set to
        // null.
        worker.dispatchMessage(push("onLiveDestroy", roomClosed(), commandId = null))
        assertEquals(0, ended.size)
    }

    @Test
    fun aHandlerExceptionIsSwallowedAndLaterMessagesArrive() {
        // A chat line without messageType fails the chat handler's parsing.
        worker.dispatchMessage(push("onLiveChat", JSONObject().put("message", JSONArray().put(JSONObject().put("content", "x")))))
        // This destroy still reaches the relay after the chat handler has failed, giving exactly
        // one entry.
        worker.dispatchMessage(push("onLiveDestroy", roomClosed()))
        assertEquals(1, ended.size)
    }

    @Test
    fun aRepeatedCommandIdIsHandledOnce() {
        val id = UUID.randomUUID().toString()
        worker.dispatchMessage(push("onLiveDestroy", roomClosed(), id))
        // The second message reuses the first one's id and is dropped.
        worker.dispatchMessage(push("onLiveDestroy", roomClosed(), id))
        assertEquals(1, ended.size)
    }

    /** The worker's socket, counting the connects the worker asks of it. */
    private fun countConnects(): IntArray {
        // An IntArray lets the anonymous socket increment a count that the test still reads.
        val count = intArrayOf(0)
        // The original socket is disconnected so that only the counting replacement remains on the
        // worker.
        worker.socket?.disconnect()
        // The replacement reuses the old socket's manager on the root namespace. Because
        // connected() always returns false, every check finds the worker down.
        worker.socket = object : Socket(worker.socket!!.io(), "/", IO.Options()) {
            override fun connect(): Socket { count[0]++; return this }
            override fun connected() = false
        }
        return count
    }

    @Test
    fun reconnectingStopsAfterThreeTries() {
        val connects = countConnects()
        val onDisconnect = SocketEventListener(worker, 3)
        // Five disconnect events produce only three connects, so retries stop at three per round.
        repeat(5) { onDisconnect.call("transport close") }
        assertEquals(3, connects[0])
        // Coming back to the foreground starts a new round.
        worker.connectIfNeeded()
        // connectIfNeeded adds a fourth connect, so the cap applies per round and not for the
        // worker's whole life.
        assertEquals(4, connects[0])
    }

    @Test
    fun aClosedWorkerStaysDown() {
        val connects = countConnects()
        // Once closed is set, the listeners given a close reason and an exception, connectIfNeeded
        // and dispatch all leave the counts at zero.
        worker.closed = true
        SocketEventListener(worker, 3).call("transport close")
        SocketEventListener(worker, 4).call(Exception("timeout"))
        worker.connectIfNeeded()
        worker.dispatchMessage(push("onLiveDestroy", roomClosed()))
        assertEquals(0, connects[0])
        assertEquals(0, ended.size)
    }
}
