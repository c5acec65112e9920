package com.fensara.live.biz.live.call.gift

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.fensara.live.biz.liv.state.VideoCallBlockManager
import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.biz.live.popup.call.GiftCallEvaluateDialog
import com.fensara.live.biz.live.popup.call.LiveGiftCallPopDialog
import com.fensara.live.biz.live.widget.UserInfoWidget
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.mingu.live.R
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The private gift call: a viewer calls the host of a room by sending the room's call gift. */
@RunWith(RobolectricTestRunner::class)
class GiftCallTest {
    @get:Rule val server = StandInServer()

    /** A viewer with 1000 diamonds, in a room of the host titled [title] that offers a 300-diamond call of [callDuration] free seconds, taps the room's call button and pays the call gift; returns them once the call waits for the host. */
    private fun callTheHost(title: String, callDuration: Int = 300): Triple<Store.User, LiveRoomActivity, Store.GiftCall> {
        val room = hostRoom(server, title).apply { callTicket = Store.CallTicket("call1", "Call me", 300, callDuration) }
        server.store.identities["test:host"] = room.ownerId
        val (viewer, activity) = enterRoom(server, room)
        server.store.balances[viewer.userId] = 1000
        activity.patternView!!.binding.inputToolBar.binding.liveCallGiftButton.performClick()
        settle()
        (ShadowDialog.getLatestDialog() as LiveGiftCallPopDialog).findViewById<View>(R.id.btn_call).performClick()
        settleUntil { GiftCallConnectManager.callState == 2 }
        return Triple(viewer, activity, server.store.giftCalls.values.single())
    }

    /** The host answers the call from its own app, through the stand-in's answer path. */
    private fun hostAnswers(accept: Boolean) = server.callAs("test:host", "GiftCallHostApi", "answerGiftCall", "{\"accept\":$accept}")

    @Test
    fun aCallPaidWithItsGiftWaitsForTheHostAndARefusalEndsItInTheRoom() {
        val (viewer, activity, call) = callTheHost("Calls")
        assertEquals(call.channelName, GiftCallConnectManager.channelName)
        assertEquals(700L, server.store.balances[viewer.userId])
        // The caller keeps polling while the host has not answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        settle()
        assertEquals(2, GiftCallConnectManager.callState)
        hostAnswers(false)
        settleUntil { GiftCallConnectManager.callState == 0 }
        assertEquals(0, GiftCallConnectManager.callState)
        // The refusal's push ended the call: its channel is cleared.
        assertNull(GiftCallConnectManager.channelName)
        assertFalse(activity.isFinishing)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(generateSequence { app.nextStartedActivity }.none { it.component?.className == GiftCallActivity::class.java.name })
    }

    /** The host accepts: the caller's room plays the match, leaves for the call screen, which shows the host and joins the call's channel; hanging up reopens the room. */
    @Test
    fun anAnsweredCallOpensTheCallScreenOnItsChannelAndHangingUpReturnsToTheRoom() {
        val (viewer, activity, call) = callTheHost("Answered")
        hostAnswers(true)
        settleUntil { activity.isFinishing }
        assertEquals(4, GiftCallConnectManager.callState)
        assertEquals(call.channelName, server.store.rtcTokens[GiftCallConnectManager.rtcToken])
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val screen = generateSequence { app.nextStartedActivity }.first { it.component?.className == GiftCallActivity::class.java.name }
        val callScreen = Robolectric.buildActivity(GiftCallActivity::class.java, screen).setup().get()
        settleUntil { call.joinedUids.isNotEmpty() }
        assertTrue(GiftCallManager.inChannel)
        assertEquals("Chatting", call.status)
        assertEquals("Host Answered", callScreen.findViewById<UserInfoWidget>(R.id.userinfo).binding.nameText.text.toString())
        callScreen.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        settleUntil { callScreen.isFinishing }
        assertEquals(1, call.hangupReason)
        val back = generateSequence { app.nextStartedActivity }.first { it.component?.className == LiveRoomActivity::class.java.name }
        assertEquals(call.channelName, back.getStringExtra("channel_name"))
        settleUntil { !GiftCallManager.inChannel }
        assertFalse(GiftCallManager.inChannel)
    }

    /** On the call screen the server's estimatedHangUpTime (200 diamonds left at 300 per 30 s buy 20 s) plus the 30 free seconds shows the time-left banner; the push for another channel is ignored. */
    @Test
    fun theEstimatedHangUpTimeOfTheCallShowsTheTimeLeftAndOneForAnotherChannelIsIgnored() {
        val (viewer, activity, call) = callTheHost("Timeout", callDuration = 30)
        server.store.balances[viewer.userId] = 200
        hostAnswers(true)
        settleUntil { activity.isFinishing }
        val screen = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.first { it.component?.className == GiftCallActivity::class.java.name }
        val controller = Robolectric.buildActivity(GiftCallActivity::class.java, screen).setup()
        val callScreen = controller.get()
        val tip = { callScreen.findViewById<TextView>(R.id.left_time_tip)?.text?.toString() }
        settleUntil { tip() != null && tip() != "" }
        assertEquals("Time left: 50 s", tip())
        server.pushes.toUser(viewer.userId, "estimatedHangUpTime", JSONObject().put("channelName", "another-call").put("payUserId", viewer.userId).put("estimateTime", 600))
        settle()
        assertEquals(View.VISIBLE, callScreen.findViewById<View>(R.id.timeout_layer).visibility)
        // Hangs up and closes the screen, so the next test starts with no call.
        callScreen.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        settleUntil { GiftCallConnectManager.callState == 0 }
        controller.pause().stop().destroy()
    }

    /** Back in the room after a call (the call's end reopens it), the viewer rates the call and the rating reaches the server. */
    @Test
    fun backFromACallTheViewerRatesIt() {
        val room = hostRoom(server, "Rated")
        val (viewer, first) = enterRoom(server, room)
        val call = Store.GiftCall("call-${room.channelId}", viewer.userId, room.ownerId, "Hangup")
        server.store.giftCalls[call.channelName] = call
        VideoCallBlockManager.pendingItem = first.roomInfo
        GiftCallConnectManager.channelName = call.channelName
        GiftCallManager.restoreToLiveRoom()
        Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        settleUntil { ShadowDialog.getLatestDialog() is GiftCallEvaluateDialog }
        val rating = ShadowDialog.getLatestDialog() as GiftCallEvaluateDialog
        assertEquals(server.store.users.getValue(room.ownerId).nickname, rating.findViewById<TextView>(R.id.tv_name).text.toString())
        rating.findViewById<View>(R.id.btn_good).performClick()
        settleUntil { call.evaluation != null }
        assertEquals(1, call.evaluation)
    }

    /** The host takes another viewer's call (onLiveProp 304 naming that caller): the room's call observer swaps the gift layer for the call's; the viewer's own 304 is ignored. */
    @Test
    fun theHostTakingAnotherViewersCallReachesTheRoomAndTheViewersOwnNoticeIsIgnored() {
        val room = hostRoom(server, "Busy host")
        val (viewer, activity) = enterRoom(server, room)
        fun taken(caller: String) = server.pushes.toRoom(room.channelId, "onLiveProp", JSONObject().put("message", JSONArray().put(JSONObject()
            .put("messageType", 304).put("contentObj", JSONObject().put("userId", caller).put("broadcasterId", room.ownerId).put("channelName", "call-$caller")))))
        taken(viewer.userId)
        settle()
        assertEquals(View.VISIBLE, activity.binding.svgGift.visibility)
        taken("another-viewer")
        settleUntil { activity.binding.svgGift.visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.binding.svgaLiveCallGift.visibility)
    }
}
