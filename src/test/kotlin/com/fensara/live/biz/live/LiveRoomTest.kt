package com.fensara.live.biz.live

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.fensara.live.App
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.detail.v2.DetailV2Activity
import com.fensara.live.biz.live.party.popup.kicked.KickedDialog
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.strings.StringsHelper
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.mingu.live.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    /**
     * The rule gives each test a fresh server and store.
     */
    @get:Rule
    val server = StandInServer()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * A getter rather than a copy, so it always reads the store of the server the rule holds.
     */
    private val store get() = server.store
    /**
     * Set by enter and enterTicketRoom; reading it before either runs throws.
     */
    private lateinit var viewer: Store.User

    /** Enters [room] as a viewer who has allowed the camera and microphone the room's player asks for. */
    private fun enter(room: Store.Room): ActivityController<LiveRoomActivity> {
        // openFromFansList signs the viewer in and returns the intent the app queued; the viewer
        // is kept for later membership checks.
        val intent = openFromFansList(server, room).also { viewer = it.first }.second
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // settleInto runs only after setup, so the socket's join has been sent; it also returns
        // for an ended room, which the viewer never joins.
        return Robolectric.buildActivity(LiveRoomActivity::class.java, intent).setup().also { settleInto(room, viewer) }
    }

    @Test
    fun fansListOpensTheRoomScreen() {
        val room = hostRoom(server, "Evening talk")
        val intent = openFromFansList(server, room).second
        assertEquals(LiveRoomActivity::class.java.name, intent.component?.className)
        // The room screen finds its room from this extra, so the key must match what the screen
        // reads.
        assertEquals(room.channelId, intent.getStringExtra("room_channel_id"))
    }

    @Test
    fun viewerJoinsTheRoomSeesItsChatAndLeaves() {
        val room = hostRoom(server, "Morning talk")
        val controller = enter(room)
        val activity = controller.get()
        assertEquals(room.channelId, activity.roomInfo?.channelId)
        // Entering adds the viewer to the store's audience, which shows the socket join reached
        // the server.
        assertTrue(room.audience.contains(viewer.userId))

        // A single chat line from the host; clientIdentifier gives the line an id of its own.
        val line = JSONObject().put("messageType", 301).put("fromUserId", room.ownerId).put("clientIdentifier", "m1")
            .put("content", "hello room").put("channelId", room.channelId)
        server.pushes.toRoom(room.channelId, "onLiveChat", JSONObject().put("message", JSONArray().put(line)))
        settle()
        // Reads the adapter's list rather than views, so the check does not depend on layout.
        assertTrue(activity.baseChatPadViewModel!!.messageAdapter.msgList.any { it.message.content == "hello room" })

        activity.onBackPressed()
        // Back press alone does not leave the room; the audience check needs the screen fully
        // destroyed and then settled.
        controller.pause().stop().destroy()
        settle()
        assertFalse(room.audience.contains(viewer.userId))
    }

    /** A room its host streams over RTMP plays through the ijk player: the room hands it the stream's URL and it starts. */
    @Test
    fun rtmpRoomPlaysItsStreamThroughTheIjkPlayer() {
        // A loopback RTMP URL per room selects the ijk player path.
        val room = hostRoom(server, "Street view").apply { streamUrl = "rtmp://127.0.0.1/live/$channelId" }
        val activity = enter(room).get()
        val player = activity.ikPlayerView!!
        assertEquals(room.channelId, player.channelId)
        // The ijk media player must really be playing, not only created.
        assertTrue(player.videoView!!.mediaPlayer!!.isPlaying)
    }

    @Test
    fun hostClosingTheRoomShowsTheEnding() {
        val room = hostRoom(server, "Last song")
        val activity = enter(room).get()
        // Marked ended in the store first, so anything the screen reloads after the push also sees
        // the room ended.
        room.live = false
        server.pushes.toRoom(room.channelId, "onLiveDestroy", JSONObject().put("channelId", room.channelId).put("reason", "broadcaster-close"))
        settle()
        assertNotNull(activity.endingView)
        // Exactly one child shows the ending view was added once, not once per event.
        assertEquals(1, activity.binding.endingContainer.childCount)
    }

    @Test
    fun openingAnEndedRoomShowsTheEnding() {
        // Ended before entering, so settleInto returns on the room not being live.
        val room = hostRoom(server, "Yesterday").apply { live = false }
        val activity = enter(room).get()
        assertNotNull(activity.endingView)
        // An ended room is never joined.
        assertFalse(room.audience.contains(viewer.userId))
    }

    @Test
    fun hostSteppingAwayAndBackTogglesTheLeaveNotice() {
        val room = hostRoom(server, "Coffee break")
        val activity = enter(room).get()
        // The leave hint is absent before the push, so its showing later comes from the push.
        assertFalse(StringsHelper.get("live_anchor_leave_hint") in screenTexts())
        server.pushes.toRoom(room.channelId, "onBroadcasterLeave", JSONObject().put("channelId", room.channelId))
        settle()
        assertEquals(View.VISIBLE, activity.binding.anchorLeaveLayer.visibility)
        server.pushes.toRoom(room.channelId, "onBroadcasterJoin", JSONObject().put("channelId", room.channelId))
        settle()
        assertEquals(View.GONE, activity.binding.anchorLeaveLayer.visibility)
    }

    /** A private call to the host (onCall, type 115) shows the call notice over the chat and adds it to the chat; it hides after five seconds. */
    @Test
    fun privateCallToTheHostShowsTheCallNotice() {
        val room = hostRoom(server, "Late show")
        val controller = enter(room)
        val activity = controller.get()
        // A second user to act as the caller.
        val caller = store.addUser("700001", "Night owl")
        val notice = JSONObject().put("messageType", 115).put("channelId", room.channelId).put("fromUserId", caller.userId)
            .put("content", "Night owl is calling the host").put("contentObj", JSONObject().put("category", "private")
                .put("channelName", "call-${caller.userId}").put("fromUserId", caller.userId).put("toUserId", room.ownerId))
        // The expected notice joins the caller's and the host's nicknames, both listed here.
        val users = JSONArray().put(JSONObject().put("userId", caller.userId).put("nickname", caller.nickname))
            .put(JSONObject().put("userId", room.ownerId).put("nickname", "Host Late show"))
        server.pushes.toRoom(room.channelId, "onCall", JSONObject().put("message", JSONArray().put(notice)).put("linkUserData", users))
        val view = activity.binding.chatPad.binding.callNoticeContainer
        // tv_content comes from the io.rong.imkit resources that the notice layout uses.
        val text = view.findViewById<TextView>(io.rong.imkit.R.id.tv_content)
        // The text fills in asynchronously after the push; waiting on it avoids reading an empty
        // TextView.
        settleUntil { text.text.isNotEmpty() }
        assertEquals("Night owl wants to video call Host Late show", text.text.toString().trim())
        assertEquals(View.VISIBLE, view.visibility)
        assertTrue(activity.baseChatPadViewModel!!.messageAdapter.msgList.any { it.message.content == "Night owl is calling the host" })
        // Advances the main looper clock by the five seconds the notice stays up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Hidden as INVISIBLE rather than GONE, so the container keeps its space.
        assertEquals(View.INVISIBLE, view.visibility)
        // The viewer leaves (which forgets the room's swipe list, a process-wide list the next room screen would keep).
        activity.onBackPressed()
        controller.pause().stop().destroy()
    }

    @Test
    fun swipingUpOpensTheNextRoom() {
        // Set before entering, because openFromFansList loads the strategy that enables swiping
        // between rooms.
        store.strategy["showSlideLive"] = true
        val first = hostRoom(server, "First")
        // A second live room gives the swipe a room to move to.
        hostRoom(server, "Second")
        val activity = enter(first).get()
        val start = SystemClock.uptimeMillis()
        // A fast upward swipe at x 540: down at 1600, moves to 1400, 1100 and 800, up at 600, each
        // event 20 ms apart, so 1000 px in 80 ms.
        listOf(1600f, 1400f, 1100f, 800f, 600f).forEachIndexed { i, y ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 4 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            activity.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20L, action, 540f, y, 0))
        }
        settle()
        // The screen's current room after the swipe.
        val now = activity.roomInfo!!.channelId!!
        assertNotEquals(first.channelId, now)
        // The viewer joined the new room and left the first, so the swipe switched rooms rather
        // than only scrolling.
        assertTrue(store.rooms[now]!!.audience.contains(viewer.userId))
        assertFalse(first.audience.contains(viewer.userId))
    }

    /** Enters a ticket room (100 diamonds) whose viewer holds [diamonds], as the app's start loaded them; returns the room screen with its pay dialog up. */
    private fun enterTicketRoom(title: String, diamonds: Long): LiveRoomActivity {
        // A ticket room priced at 100 diamonds.
        val room = hostRoom(server, title).apply { roomType = "ticket"; ticketPrice = 100 }
        // The prepare lambda sets the balance before sign-in, so the app's start loads it.
        val (user, activity) = enterRoom(server, room, "test:$title") { store.balances[it.userId] = diamonds }
        viewer = user
        settleUntil { activity.ticketPayDialog?.isShowing == true }
        // Waits for the app's copy of the balance too, so the pay check compares against the right
        // amount.
        settleUntil { DiamondsModel.availableDiamonds == diamonds }
        return activity
    }

    /** A ticket room shows the pay dialog instead of its stream; paying takes the price from the viewer's diamonds and the room plays. */
    @Test
    fun aTicketRoomPlaysOnceItsTicketIsPaid() {
        val activity = enterTicketRoom("Concert", 500)
        val dialog = activity.ticketPayDialog!!
        // The stream does not start while the ticket is unpaid.
        assertFalse(activity.streamStarted)
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        settleUntil { activity.streamStarted }
        // 500 held minus the 100 ticket leaves 400.
        assertEquals(400L, store.balances[viewer.userId])
        assertTrue(activity.roomInfo?.hasPay == true)
        assertFalse(dialog.isShowing)
    }

    /** With fewer diamonds than the ticket costs, paying opens the recharge sheet and nothing is charged. */
    @Test
    fun aTicketDearerThanTheBalanceOpensRecharge() {
        val activity = enterTicketRoom("Opera", 60)
        activity.ticketPayDialog!!.findViewById<View>(R.id.btn_confirm).performClick()
        settle()
        // Paying with too few diamonds sets payState to 2.
        assertEquals(2, activity.payState)
        // The 60 held stays untouched because 60 is less than 100.
        assertEquals(60L, store.balances[viewer.userId])
        assertFalse(activity.streamStarted)
    }

    /** The room turning into a ticket room (onLivePopup) hides the stream behind the ticket; paying it resumes the stream. */
    @Test
    fun roomTurningIntoATicketRoomAsksForTheTicketAndPayingResumesTheStream() {
        val room = hostRoom(server, "Ticket show")
        // The room starts free, with 100 diamonds held.
        val (viewer, activity) = enterRoom(server, room) { store.balances[it.userId] = 100 }
        // The store is changed before the push, so reloads triggered by it see a ticket room at
        // 60.
        room.roomType = "ticket"
        room.ticketPrice = 60
        server.pushes.toRoom(room.channelId, "onLivePopup", JSONObject().put("message", JSONArray().put(JSONObject().put("messageType", 121)
            .put("channelId", room.channelId).put("clientIdentifier", "t1").put("contentObj", JSONObject().put("roomType", "ticket").put("price", 60)))))
        settleUntil { activity.ticketPayDialog?.isShowing == true }
        val ticket = activity.ticketPayDialog!!
        assertEquals("60", ticket.priceText)
        // The stream layer is hidden until the ticket is paid.
        assertEquals(View.GONE, activity.binding.streamLayer.visibility)
        ticket.findViewById<View>(R.id.btn_confirm).performClick()
        settleUntil { activity.binding.streamLayer.visibility == View.VISIBLE }
        // 100 held minus the 60 ticket leaves 40.
        assertEquals(40L, store.balances[viewer.userId])
        assertEquals(View.VISIBLE, activity.binding.streamLayer.visibility)
    }

    /** A change of the user's info (onUserUpdate) reloads their decorations. */
    @Test
    fun userUpdateReloadsTheViewersDecorations() {
        val room = hostRoom(server, "Dress up")
        val (viewer, _) = enterRoom(server, room)
        // A process-wide singleton, so its cache is read directly.
        val manager = UserDecoratorManager.instance
        // The decorator codes cached for the viewer under the same 2 the stored decorator carries.
        fun frames() = manager.decoratorCache[manager.buildCacheKey(viewer.userId, 2)].orEmpty().map { it.code }
        assertFalse(frames().contains("crown"))
        // A worn crown is added on the server only; the cache learns of it just through the push.
        store.decorators[viewer.userId] = mutableListOf(Store.Decorator("crown", "Crown frame", 2, worn = true))
        // An empty body is enough; the push alone triggers the reload.
        server.pushes.toUser(viewer.userId, "onUserUpdate", JSONObject())
        settleUntil { frames().contains("crown") }
        assertTrue(frames().contains("crown"))
    }

    /** The end screen recreated (a rotation) still shows the ended room's host. */
    @Test
    fun theEndScreenKeepsItsRoomWhenRecreated() {
        startSignedIn(server, "test:ended")
        // Only the host's nickname matters here; the rest of the UserInfo fields are filler for
        // the constructor.
        val room = SearchLiveRoomItem().apply { broadcasterInfo = UserInfo("1", 1, 20, 0, "US", "Host Gone", null, null, null, false) }
        // The room is nested in a Bundle stored under the same room_bundle key, which is how the
        // end screen reads it.
        val intent = Intent(app, LiveRoomEndActivity::class.java).putExtra("room_bundle", Bundle().apply { putSerializable("room_bundle", room) })
        // recreate destroys and rebuilds the activity with its saved state, as a rotation does.
        val controller = Robolectric.buildActivity(LiveRoomEndActivity::class.java, intent).setup().recreate()
        // Data binding posts its updates; executePendingBindings applies them now so the text can
        // be read.
        controller.get().binding.executePendingBindings()
        assertEquals("Host Gone", controller.get().binding.nicknameText.text.toString())
    }

    /** A viewer the room put out asks for it from the host's profile: the kick notice with its reason shows and the room does not open. */
    @Test
    fun aViewerPutOutOfTheRoomGetsTheKickNoticeInsteadOfTheRoom() {
        val room = hostRoom(server, "Strict room")
        // The prepare lambda marks the new viewer as kicked from this room, with a reason.
        startSignedIn(server, "test:kicked") { room.kickedOut[it.userId] = "flooding the chat" }
        // The profile screen is built from the intent this call queues.
        DetailV2Activity.openDetail(room.ownerId)
        val profile = Robolectric.buildActivity(DetailV2Activity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The live entry opens the room only once the host's broadcast status has come (the entry starts visible).
        settleUntil { profile.viewModel.broadcastStatus.value?.channelId != null }
        // No live room is open in this process (a room screen an earlier test left open would hold it).
        LiveRoomManager.instance.roomInfo = null
        profile.binding.liveEntryLayout.performClick()
        // Waits for both the dialog fragment and its reason text, as they may arrive in separate
        // looper passes.
        settleUntil { profile.supportFragmentManager.findFragmentByTag("KickDialog") != null && screenTexts().any { it.contains("flooding the chat") } }
        // On failure the message names the current screen and the next started intent, to show
        // where the flow went.
        assertTrue("no kick notice; shown over ${App.currentActivity()}, next screen ${shadowOf(app).peekNextStartedActivity()}",
            profile.supportFragmentManager.findFragmentByTag("KickDialog") is KickedDialog)
        assertTrue(screenTexts().toString(), screenTexts().any { it.contains("flooding the chat") })
        // Drains every started intent until none are left and checks that none opens the room
        // screen.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == LiveRoomActivity::class.java.name })
        // No one, including the kicked viewer, joined the room.
        assertTrue(room.audience.isEmpty())
    }
}
