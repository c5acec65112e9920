package com.fensara.live.network

import android.os.Looper
import com.fensara.live.freshDevice
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.im.RCManagerListener
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomGiftMsgPkg
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.SendGiftReq
import com.fensara.live.biz.live.SendGiftResp
import com.fensara.live.biz.live.socket.LiveRoomWebSocketOperator
import com.fensara.live.biz.live.socket.SocketWorker
import com.fensara.live.biz.login.LoginRequest
import com.fensara.live.network.socket.WebSocketService
import com.fensara.live.standin.Routes
import com.fensara.live.standin.StandInServer
import com.live.stocket_connect.task.BecomeResellerHandler
import com.pelmebex.tools.network.RetrofitManager
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The network layer against the server stand-in: REST through RetrofitManager's client, and both sockets. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    @get:Rule
    val server = StandInServer()

    private val store get() = server.store

    @Before
    fun device() = freshDevice()

    /** Runs the main looper until [get] gives a value (10 s at most). */
    private fun <T> await(what: String, get: (Int) -> T?): T {
        // Gives 200 rounds of a 50 ms sleep, about 10 s. Each round first idles the main looper so
        // that callbacks posted there run. The round index goes to get so callers can repeat an
        // action every tenth round.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            get(i)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** What the app's callback receives: onSuccess's data, or onError's throwable thrown here. */
    private fun <T> reply(start: (Callback<T>) -> Unit): T? {
        // Holds a Result, not the bare value, so that a null onSuccess payload still counts as
        // arrived. A plain null would make await keep waiting.
        val result = AtomicReference<Result<T?>>()
        start(object : Callback<T>() {
            override fun onSuccess(data: T?) = result.set(Result.success(data))
            override fun onError(t: Throwable) = result.set(Result.failure(t))
        })
        return await("the reply") { result.get() }.getOrThrow()
    }

    /** Logs in through the app's oauth call and keeps the account as LoginVM does. */
    private fun login(identity: String): AccountInfo {
        // The oauth reply's data is the account. Storing it in AccountModel.accountInfo is what
        // makes later calls carry its token.
        val account = reply<BaseResponse<AccountInfo>> { LiveApiService.loginByOauth(LoginRequest("google", identity), it) }!!.data!!
        AccountModel.accountInfo = account
        return account
    }

    @Test
    fun loginTokenAndAppHeadersAreSentWithLaterCalls() {
        val account = login("rest")
        val userId = account.userInfo!!.userId!!
        val user = reply<BaseResponse<UserInfo>> { LiveApiService.getUserInfo(userId, it) }!!
        assertEquals(store.users[userId]!!.nickname, user.data!!.nickname)
        val path = Routes.path("com.fensara.live.biz.live.LiveApi", "fetchUserInfo")
        val sent = store.requests.last { it.path == path }
        assertEquals(account.token, sent.headers["authorization"])
        assertEquals("1.1.2", sent.headers["ver"])
    }

    @Test
    fun aTokenTheServerNeverIssuedIsRefused() {
        val userId = login("stale").userInfo!!.userId!!
        // The stored token is overwritten after login, so the server sees a token it never issued.
        // The reply still arrives through onSuccess, carrying code TokenInvalid and no data.
        AccountModel.accountInfo!!.token = "not-issued"
        val user = reply<BaseResponse<UserInfo>> { LiveApiService.getUserInfo(userId, it) }!!
        assertEquals(Code.TokenInvalid.code, user.code)
        assertNull(user.data)
    }

    @Test
    fun chatSocketConnectsOnLoginAndAServerCommandReachesItsHandler() {
        val account = login("chat")
        // Setting roomStateRelay to true is what this test does to bring the chat socket up. The
        // wait ends once the current worker's socket reports connected.
        EventCenter.roomStateRelay.accept(true)
        await("the chat socket") { WebSocketService.instance.currentWorker?.takeIf { it.socket!!.connected() } }
        // With no screen resumed, the handler keeps its reseller dialog task queued on the main thread.
        val handler = RCManagerListener.Holder.instance.socketTaskHandlers["onBecomeReseller"] as BecomeResellerHandler
        // The push is resent every tenth round, about every 0.5 s, until the handler has its
        // dialog task queued. takeIf turns false into null so await keeps polling.
        await("the reseller dialog task") { i ->
            if (i % 10 == 0) server.pushes.toUser(account.userInfo!!.userId!!, "onBecomeReseller", JSONObject())
            handler.showDialogTaskHandler.hasCallbacks(handler.showDialogTask).takeIf { it }
        }
    }

    @Test
    fun aGiftSentInARoomIsPushedToTheRoomsGiftHandler() {
        val account = login("gift")
        val userId = account.userInfo!!.userId!!
        // Balance 100 and a rose priced 10. Sending 2 roses should leave 100 − 2 × 10 = 80, which
        // the last assertion checks.
        store.balances[userId] = 100
        store.addGift("rose", "Rose", 10)
        val room = store.addRoom(store.addUser("900001", "anchor"), "room")
        LiveRoomManager.instance.currentChannelId = room.channelId
        // This is the live-room socket service, a different class from the chat WebSocketService
        // imported above, hence the full name.
        val liveSockets = com.fensara.live.biz.live.socket.WebSocketService.instance
        EventCenter.roomStateRelay.accept(true)
        await("the live-room socket") { liveSockets.worker?.takeIf { it.socket!!.connected() } }
        await("entering the room") { i ->
            if (i % 10 == 0) LiveRoomWebSocketOperator.enterLiveRoom(room.channelId, false, null)
            room.audience.takeIf { userId in it }
        }
        val pushed = AtomicReference<LiveRoomGiftMsgPkg>()
        // The subscription exists before the gift is sent so the push cannot pass unobserved. It
        // is disposed at the end.
        val sub = LiveRoomSocketEventCenter.giftMsgRelay.subscribe { pushed.set(it) }
        val gift = SendGiftReq().apply { setAmount(2); setGiftCode("rose"); setChannelId(room.channelId); setComboId("c1") }
        val sent = reply<BaseResponse<List<SendGiftResp>>> { LiveApiService.postBatchSendGift(listOf(gift), it) }!!
        assertEquals(2L, sent.data!![0].successAmount)
        assertEquals(room.channelId, await("the gift push") { pushed.get() }.message!![0].channelId)
        assertEquals(80L, store.balances[userId])
        sub.dispose()
    }

    @Test
    fun theLiveRoomSocketDispatchesOnlyTheCodeString200() {
        LiveRoomManager.instance
        // A worker whose token the server never issued. Only dispatchMessage is exercised, fed by
        // hand.
        val worker = SocketWorker("not-issued")
        val got = CopyOnWriteArrayList<LiveRoomGiftMsgPkg>()
        val sub = LiveRoomSocketEventCenter.giftMsgRelay.subscribe { got.add(it) }
        fun message(code: Any) = JSONObject().put("code", code).put("command", "onLiveGiftCombo")
            .put("commandId", "1").put("data", JSONObject().put("message", JSONArray()))
        // The same message is sent with code as the number 200, then as the string "200". Only the
        // string form is relayed, so got goes from 0 to 1 entries.
        worker.dispatchMessage(message(200))
        assertTrue(got.isEmpty())
        worker.dispatchMessage(message("200"))
        assertEquals(1, got.size)
        sub.dispose()
        worker.closed = true
        worker.socket?.disconnect()
    }

    @Test
    fun aBodySignedRequestCarriesTheDoubleMd5OfItsBody() {
        val body = """{"userId":"100001","amount":2}"""
        // Authorization "body" asks the app's client to sign the request with its body.
        val request = Request.Builder().url("${server.url}/signed").header("Authorization", "body")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // The request goes through the app's download client so the Authorization marker "body" is
        // acted on. The response itself is only closed.
        RetrofitManager.okHttpFactory!!.createDownloadClient().newCall(request).execute().close()
        // Renders a digest as lowercase hex. The expected header is the MD5 of the hex string of
        // the body's MD5.
        fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        val sent = store.requests.last { it.path == "/signed" }
        assertEquals(md5(md5(body.toByteArray()).toByteArray()), sent.headers["authorization"])
        // The body must reach the server unchanged after signing.
        assertEquals(body, sent.body)
    }
}
