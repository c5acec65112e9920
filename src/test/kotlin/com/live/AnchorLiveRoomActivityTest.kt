/*
 * Drives AnchorLiveRoomActivity against the StandInServer rule, from the preview through going
 * live to the end summary. preview signs a user in and opens the room's preview, and startLive
 * then swaps the preview for the live layers. Each test acts through views, menu texts or server
 * pushes, then reads the result from both the screen and server.store. Pushes need
 * WebSocketService.createConnection and a wait on isConnected first, so goLiveConnected or an
 * inline copy of those steps comes before them. Every controller built is kept in opened and torn
 * down after the test, and each assert follows a settle or settleUntil.
 */
package com.live

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.fensara.live.databinding.ActivityLiveAnchorProfileBinding
import com.live.popup.choose_room_cover.AnchorChooseRoomCoverPopupDialog
import com.live.profile_edit.MpkLiveProfileEditActivity
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.party.music.RoomMusicActivity
import com.fensara.live.biz.live.party.popup.conversation.ConversationDialog
import com.fensara.live.biz.live.popup.connect.ConnectInvitationDialog
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.tapText
import com.fensara.live.standin.Routes
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.live.addition.AnchorLiveAdditionFragment
import com.live.anchor_task.mid_east.dialog.AnchorCloseLiveTipDialog
import com.live.bean.LiveRoomBill
import com.live.bean.LiveRoomOnFloatJoinMsgPkg
import com.live.chat_pad.AnchorChatPadFragment
import com.live.chat_pad.CommonChatPadMessageItemHolder
import com.live.entry.AnchorEntryFragment
import com.live.pk.invitation.PKInvitationDialog
import com.live.popup.tip.ViolationTipDialog
import com.live.preview.AnchorPreviewFragment
import com.live.stocket_connect.AnchorLiveRoomManager
import com.live.stream.AnchorStreamFragment
import com.mingu.live.R
import com.pelmebex.tools.gson.GsonHolder
import io.agora.rtc2.internal.LocalChannels
import io.agora.rtc2.video.VideoEncoderConfiguration
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The host goes live from the preview, gets pushes in the room and ends the broadcast with its summary. */
@RunWith(RobolectricTestRunner::class)
class AnchorLiveRoomActivityTest {
    /**
     * One server per test, whose store holds the users, rooms, gifts, uploads and recorded
     * requests that the asserts inspect.
     */
    @get:Rule val server = StandInServer()

    /**
     * Set by preview to the user anchorPreview signed in; lateinit, so reading it before preview
     * has run throws.
     */
    private lateinit var user: Store.User

    /** The screens a test opened; closed after it so no room of one test keeps taking the next test's pushes. */
    private val opened = ArrayList<ActivityController<*>>()

    /**
     * Reversed so the screen opened last, such as a summary or editor, is torn down before the
     * room that started it; each goes through pause, stop and destroy.
     */
    @After
    fun closeScreens() = opened.asReversed().forEach { it.pause().stop().destroy() }

    /** Signed in, then the anchor room's preview with a cover and the rules agreed. */
    private fun preview(identity: String, prepare: (Store.User) -> Unit = {}): Pair<AnchorLiveRoomActivity, AnchorPreviewFragment> =
        anchorPreview(server, identity, "Evening songs", opened, prepare).let { (u, activity, preview) -> user = u; activity to preview }

    /**
     * preview with no extra setup, then startLive on the same activity and preview fragment.
     */
    private fun goLive(identity: String): AnchorLiveRoomActivity = preview(identity).let { (activity, preview) -> startLive(activity, preview) }

    /** Live with the live strategy's [entries] on, loaded (until [loaded]) as Home loads it. */
    private fun goLiveWith(identity: String, vararg entries: Pair<String, Any>, loaded: () -> Boolean): AnchorLiveRoomActivity =
        preview(identity).let { (activity, preview) ->
            server.store.strategy.putAll(entries)
            // The strategy is reloaded only after the entries are put into the store, so the
            // reload returns them.
            LiveStrategyModel.getInstance().refreshStrategy(true, null)
            // Waits on the caller's check that the strategy has loaded, so the room starts with
            // the switches already in force.
            settleUntil(loaded)
            // startLive runs last, after the strategy has loaded, so the live layers are built
            // with the new switches.
            startLive(activity, preview)
        }

    @Test
    fun startingFromThePreviewOpensTheRoomWithItsLayers() {
        val activity = goLive("google:anchor-live")
        // single throws unless the store holds exactly one room owned by this user, so going live
        // must not create a second one.
        val room = server.store.rooms.values.single { it.ownerId == user.userId }
        assertEquals("Evening songs", room.title)
        assertTrue(room.live)
        // The room manager tracks the same channel the server created for the room.
        assertEquals(room.channelId, AnchorLiveRoomManager.instance.roomId)
        assertTrue(activity.supportFragmentManager.fragments.none { it is AnchorPreviewFragment })
        // Going live shows the widget layer and hides the preview layer; goLive sets no strategy
        // entries, and the music widget stays hidden.
        assertEquals(View.VISIBLE, activity.binding.widgetLayer.visibility)
        assertEquals(View.GONE, activity.binding.livePreviewLayer.visibility)
        assertFalse(activity.anchorLiveAdditionFragment.binding.roomMusicWidget.isShown)
    }

    @Test
    fun goingLivePublishesTheHostInTheRoomsChannelAndReportsItsUid() {
        val activity = goLive("google:anchor-stream")
        val room = server.store.rooms.values.single { it.ownerId == user.userId }
        // The server only learns the host's RTC uid after the app reports it, so the engine checks
        // wait for that report.
        settleUntil { room.hostAgoraUid != null }
        val engine = activity.anchorLiveAdditionFragment.streamViewModel.livePlayer!!.rtcEngine!!
        assertTrue(LocalChannels.hasChannel(room.channelId))
        // LocalChannels maps the engine's uid back to an account, which must be the signed-in
        // host.
        assertEquals(user.userId, LocalChannels.accountOf(engine.uid()))
        assertTrue(engine.isVisible()) // a broadcaster: its camera and mic reach the channel's viewers
        // The uid the server stored is the engine's own uid written as a string.
        assertEquals(engine.uid().toString(), room.hostAgoraUid)
    }

    @Test
    fun aRefusedRoomShowsTheServerMessageAndStaysOnThePreview() {
        // A room already owned by the user is put into the store before the preview opens, so
        // starting again is refused.
        val (activity, preview) = preview("google:anchor-twice") { server.store.rooms["old"] = Store.Room("old", it.userId, "Earlier") }
        // Pressing start on the preview asks the server for a new room.
        preview.binding.startButton.performClick()
        settleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The server's refusal text reaches the user unchanged as the latest toast.
        assertEquals("you are already live", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.supportFragmentManager.fragments.any { it is AnchorPreviewFragment })
        // The preview fragment stays, and the live addition fragment is never added.
        assertFalse(activity.anchorLiveAdditionFragment.isAdded)
    }

    @Test
    fun aTipPushedToTheHostShowsTheViolationTip() {
        val activity = goLive("google:anchor-tip")
        WebSocketService.getInstance().createConnection() // as Home does once the user is in
        settleUntil { WebSocketService.instance.isConnected() }
        // Sent to the host's own socket; the tip text is what the violation dialog must show.
        server.pushes.toUser(user.userId, AnchorLiveRoomManager.SOCKET_CMD.onAnchorTip, JSONObject().put("type", 1).put("tip", "Please keep your face in view"))
        settleUntil { activity.supportFragmentManager.findFragmentByTag("ViolationTipDialog") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("ViolationTipDialog") is ViolationTipDialog)
        assertTrue("Please keep your face in view" in screenTexts())
    }

    @Test
    fun aPkInviteShowsTheInviterAndItsCancelClosesIt() {
        val activity = goLive("google:anchor-pk-invite")
        WebSocketService.getInstance().createConnection() // as Home does once the user is in
        settleUntil { WebSocketService.instance.isConnected() }
        // The invite's inviteRecordId is the same one the cancel push below carries, and the
        // inviter's nickname is what the dialog shows.
        server.pushes.toUser(user.userId, AnchorLiveRoomManager.SOCKET_CMD.onInvitePk, JSONObject().put("inviteRecordId", "7")
            .put("randomPk", false).put("inviterUserInfo", JSONObject().put("userId", "900001").put("nickname", "Rival host")))
        settleUntil { "Rival host" in screenTexts() }
        // The dialog is found by its fragment tag, and its inner Dialog must be showing.
        val dialog = activity.supportFragmentManager.findFragmentByTag("PKInvitationDialog") as PKInvitationDialog
        assertTrue(dialog.dialog!!.isShowing)
        server.pushes.toUser(user.userId, AnchorLiveRoomManager.SOCKET_CMD.onCancelPkInvite, JSONObject().put("inviteRecordId", "7"))
        // Waits until the dialog is hidden or gone; != true also ends the wait when dialog is
        // null.
        settleUntil { dialog.dialog?.isShowing != true }
        assertFalse("Rival host" in screenTexts())
    }

    @Test
    fun closingTheRoomAfterClearingItsChatEndsItAndShowsTheSummary() {
        val activity = goLive("google:anchor-end")
        val room = server.store.rooms.values.single { it.ownerId == user.userId }
        // One audience member and 1234 gift income are set in the server room before closing, so
        // the bill below must carry 1234 and 1.
        room.audience.add("100900")
        room.giftIncome = 1234
        // The host's line on the pad, kept by the server; the menu's Clear empties the pad and the room's chat.
        val bar = activity.anchorLiveAdditionFragment.binding.inputBar.binding
        // groupInput opens the input before text is set and sent.
        bar.groupInput.performClick()
        bar.input.setText("Welcome everyone")
        bar.sendButton.performClick()
        val pad = chatPad(activity)
        // Waits for both the server's chat for the channel and the pad's list, so Clear has a line
        // to empty on each side.
        settleUntil { server.store.roomChats[room.channelId] != null && pad.msgAdapter.msgList.isNotEmpty() }
        bar.ivMenu.performClick()
        settleUntil { "Clear" in screenTexts() }
        assertTrue(tapText("Clear"))
        // Clear has reached the server once the channel's chat entry is gone from the store.
        settleUntil { server.store.roomChats[room.channelId] == null }
        // The pad's list is emptied as well as the server's copy.
        assertTrue(pad.msgAdapter.msgList.isEmpty())
        assertEquals(null, server.store.roomChats[room.channelId])
        // The close button opens a confirm dialog instead of ending the room at once.
        activity.anchorLiveAdditionFragment.binding.closeButton.performClick()
        // Lets the confirm dialog show before its positive button is pressed.
        settle()
        // The confirm dialog's positive button ends the room.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var end: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // end for the checks below.
        settleUntil { shadowOf(activity).nextStartedActivity?.also { end = it } != null }
        assertFalse(room.live)
        // Ending the room finishes the activity and starts StreamRoomEndActivity.
        assertTrue(activity.isFinishing)
        assertEquals(StreamRoomEndActivity::class.java.name, end!!.component!!.className)
        // The summary gets the bill the server counted: the gifts received and the audience.
        val bill = end!!.getBundleExtra("room_bundle")!!.getSerializable("room_bill_bundle") as LiveRoomBill
        // The bill is read from the end intent's room_bundle Bundle, under room_bill_bundle.
        assertEquals(1234L, bill.gift)
        assertEquals(1, bill.totalAudience)
        // The summary built from that intent goes into opened, so it is torn down with the room.
        opened.add(Robolectric.buildActivity(StreamRoomEndActivity::class.java, end).setup())
    }

    @Test
    fun closingTheRoomWithTheLiveHoursTaskUnfinishedWarnsAMiddleEastHostFirst() {
        // The region is set on the server user before preview, but the app only reads it after
        // refreshUserInfo below.
        val activity = preview("google:anchor-task-tip") { it.region = "middle_east" }.let { (a, p) -> startLive(a, p) }
        // 120 minutes needed minus 45 done leaves 75, the number in the warning text waited for
        // below.
        server.store.liveHourTasks[user.userId] = Store.LiveHourTask(needMinutes = 120, doneMinutes = 45)
        // Home refreshes the account's profile, which carries the host's region.
        AccountModel.getInstance().refreshUserInfo(true, null)
        // Waits until the refreshed profile's region has reached AreaLockedManager before close is
        // pressed.
        settleUntil { AreaLockedManager.isMiddleEast() }
        val room = server.store.rooms.values.single { it.ownerId == user.userId }
        activity.anchorLiveAdditionFragment.binding.closeButton.performClick()
        settleUntil { "75 minutes of live time left for your task" in screenTexts() }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("AnchorCloseLiveTipDialog") is AnchorCloseLiveTipDialog)
        // The warning only asks: the room stays live until the host taps Close live stream.
        assertTrue(room.live)
        // Closing anyway ends the room and opens the summary.
        assertTrue(tapText("Close live stream"))
        var end: Intent? = null
        settleUntil { shadowOf(activity).nextStartedActivity?.also { end = it } != null }
        // Closing anyway ends the room on the server and opens the summary, as a plain close does.
        assertFalse(room.live)
        assertEquals(StreamRoomEndActivity::class.java.name, end!!.component!!.className)
        opened.add(Robolectric.buildActivity(StreamRoomEndActivity::class.java, end).setup())
    }

    /** Turning the phone while the live-hours warning shows rebuilds the room; the warning, whose callback is not kept, closes. */
    @Test
    fun theLiveHoursWarningClosesWhenTheRoomIsRebuilt() {
        // Only the preview is opened; the warning dialog is shown by hand with an empty callback
        // and its usual tag.
        val activity = preview("google:anchor-tip-turn").first
        AnchorCloseLiveTipDialog("75 minutes of live time left for your task") {}.show(activity.supportFragmentManager, "AnchorCloseLiveTipDialog")
        settle()
        // recreate() rebuilds the last opened activity as a configuration change does, and get()
        // returns the new instance.
        val room = opened.last().recreate().get() as AnchorLiveRoomActivity
        settle()
        // No fragment under that tag survives in the rebuilt activity.
        assertNull(room.supportFragmentManager.findFragmentByTag("AnchorCloseLiveTipDialog"))
    }

    @Test
    fun theSummaryStillShowsTheBillWhenARotationRecreatesIt() {
        (org.robolectric.RuntimeEnvironment.getApplication() as com.fensara.live.App).restartState = 0
        // The bill travels nested: the intent's room_bundle extra is a Bundle whose
        // room_bill_bundle entry is the LiveRoomBill.
        val bill = android.os.Bundle().apply { putSerializable("room_bill_bundle", LiveRoomBill().apply { totalAudience = 7 }) }
        val summary = Robolectric.buildActivity(StreamRoomEndActivity::class.java, Intent().putExtra("room_bundle", bill)).setup()
        // The recreated controller is what goes into opened, so the rebuilt summary is the one
        // torn down.
        opened.add(summary.recreate())
        // totalAudience 7, the only field set on the bill, must still be on screen after the
        // rebuild.
        assertTrue("7" in screenTexts())
    }

    /** Live, with the socket connected as Home connects it. */
    private fun goLiveConnected(identity: String): AnchorLiveRoomActivity = goLive(identity).also {
        WebSocketService.getInstance().createConnection()
        // Returns only once the socket is connected, so the caller's pushes have a live connection
        // to arrive on.
        settleUntil { WebSocketService.instance.isConnected() }
    }

    /**
     * single() requires exactly one chat pad fragment to be attached.
     */
    private fun chatPad(activity: AnchorLiveRoomActivity) = activity.supportFragmentManager.fragments.filterIsInstance<AnchorChatPadFragment>().single()

    @Test
    fun theMenusEntriesTurnTheMirrorOffAndOpenMessagesAndMusic() {
        // musicEnabled is served in the strategy, and loading waits on isMusicEnabled so the menu
        // can offer Music.
        val activity = goLiveWith("google:anchor-mirror", "musicEnabled" to true) { LiveStrategyModel.isMusicEnabled }
        val menu = activity.anchorLiveAdditionFragment.binding.inputBar.binding.ivMenu
        menu.performClick()
        settleUntil { "Mirror image" in screenTexts() }
        assertTrue(tapText("Mirror image"))
        val player = activity.anchorLiveAdditionFragment.streamViewModel.livePlayer!!
        // Mirror off shows both in the player's flag and in its encoder configuration's mirror
        // mode.
        assertFalse(player.mirrorEnabled)
        assertNotEquals(VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED, player.encoderConfig!!.mirrorMode)
        // Message opens the host's conversations, Music the room music screen.
        assertTrue(tapText("Anchor menu message"))
        settleUntil { activity.supportFragmentManager.findFragmentByTag("conversationDialog") != null }
        (activity.supportFragmentManager.findFragmentByTag("conversationDialog") as ConversationDialog).dismiss()
        settle()
        menu.performClick()
        settleUntil { "Anchor menu music" in screenTexts() }
        assertTrue(tapText("Anchor menu music"))
        // Music starts RoomMusicActivity as a new screen instead of showing a dialog.
        assertEquals(RoomMusicActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** The menu's Leave covers the host's stream with the leave hint, and its back button brings the host back. */
    @Test
    fun theMenusLeaveEntryCoversTheStreamUntilTheHostComesBack() {
        val activity = goLive("google:anchor-leave")
        // The stream fragment's title view shows only while the host is away: hidden live, shown
        // as the leave hint, hidden again after resume.
        val stream = activity.supportFragmentManager.fragments.filterIsInstance<AnchorStreamFragment>().single().binding
        assertFalse(stream.titleView.isShown)
        activity.anchorLiveAdditionFragment.binding.inputBar.binding.ivMenu.performClick()
        settleUntil { "Anchor menu leave" in screenTexts() }
        assertTrue(tapText("Anchor menu leave"))
        settleUntil { stream.titleView.isShown }
        assertEquals("Anchor leave hint", stream.titleView.text.toString())
        // The resume button sits on the stream fragment, not in the menu.
        stream.btnResumeLive.performClick()
        settleUntil { !stream.titleView.isShown }
        assertFalse(stream.titleView.isShown)
    }

    @Test
    fun theMenusMicEntryClosesTheHostsMicForTheCloseTime() {
        val activity = goLive("google:anchor-mic")
        val room = server.store.rooms.values.single { it.ownerId == user.userId }
        activity.anchorLiveAdditionFragment.binding.inputBar.binding.ivMenu.performClick()
        settleUntil { "Party seat operation turn off micro" in screenTexts() }
        assertTrue(tapText("Party seat operation turn off micro"))
        // Waits for the server room's micStatus to reach 0 after the tap.
        settleUntil { room.micStatus == 0 }
        settle() // the close lasts the room's close time: the mic stays closed past the next ticks
        assertEquals(0, room.micStatus)
        // One tap sends exactly one close to the server, and the mic-off overlay shows.
        assertEquals(1, room.micCloses)
        assertEquals(View.VISIBLE, activity.anchorLiveAdditionFragment.binding.microOffInclude.root.visibility)
    }

    @Test
    fun theHostsChatMessageShowsOnItsPadAndReachesTheServer() {
        val activity = goLive("google:anchor-chat")
        val bar = activity.anchorLiveAdditionFragment.binding.inputBar.binding
        bar.groupInput.performClick()
        bar.input.setText("Welcome everyone")
        bar.sendButton.performClick()
        val pad = chatPad(activity)
        // endsWith, since the pad's line holds more text before what was typed.
        settleUntil { pad.msgAdapter.msgList.any { it.content.toString().endsWith("Welcome everyone") } }
        assertTrue(pad.msgAdapter.msgList.any { it.content.toString().endsWith("Welcome everyone") })
        val path = Routes.path("com.fensara.live.biz.live.LiveApi", "saveChatMessage")
        settleUntil { server.store.requests.any { it.path == path } }
        // single: the server records exactly one saveChatMessage request, and its body carries the
        // typed text.
        assertTrue(server.store.requests.single { it.path == path }.body.contains("Welcome everyone"))
    }

    @Test
    fun aLineAnotherViewerSendsInTheRoomShowsOnTheHostsPad() {
        val activity = goLiveConnected("google:anchor-viewer-line")
        // A second user signs in as the viewer; its nickname is what the host's line must show.
        val viewer = server.store.login("google:night-owl").first.apply { nickname = "Night owl" }
        val room = AnchorLiveRoomManager.instance.roomId
        // The viewer's app: its live socket enters the room and sends typed lines as the room's input bar does, an empty one first.
        server.emitAs("google:night-owl", "enterLive", JSONObject().put("channelId", room).toString())
        // An empty line and then a real one are sent the way the room's input bar sends them.
        for (text in listOf("", "hi host")) server.emitAs("google:night-owl", "liveMsgEvent", GsonHolder.gson.toJson(LiveRoomChatMessage<Any>().apply {
            channelId = room; fromUserId = viewer.userId; content = text; linkUserData = mutableListOf(LiveRoomMsgLinkDataUser().apply { userId = viewer.userId; nickname = viewer.nickname })
        }))
        val pad = chatPad(activity)
        settleUntil { screenTexts().any { it.endsWith("hi host") } }
        // substringAfter strips the sender prefix; the list must be just "hi host", so the empty
        // line never reaches the pad.
        assertEquals(listOf("hi host"), pad.msgAdapter.msgList.filter { it.fromUserId == viewer.userId }.map { it.content.toString().substringAfter(": ") })
        assertTrue(screenTexts().toString(), screenTexts().any { it.contains("Night owl") && it.endsWith("hi host") })
    }

    @Test
    fun aViewersRequestToCoHostAsksTheHostWhoseAgreeMakesThemCoHostAndRefuseDropsIt() {
        // Both switches are served, and loading waits on audienceListSwitch before going live.
        val activity = goLiveWith("google:anchor-cohost", "connectMicEnable" to true, "audienceListSwitch" to true) { LiveStrategyModel.audienceListSwitch }
        WebSocketService.getInstance().createConnection()
        settleUntil { WebSocketService.instance.isConnected() }
        val room = server.store.rooms.values.single { it.ownerId == user.userId }
        val bar = activity.anchorLiveAdditionFragment.binding.inputBar.binding
        // Two viewers' apps ask to co-host: each request comes up on the host's screen and the queue count shows 2.
        val (duet, _) = listOf("Duet", "Later").map { name ->
            server.store.login("google:$name").first.also { it.nickname = name }.also {
                // Each viewer joins the connect queue through LiveApi, and the loop waits for that
                // name to show before the next one asks.
                server.callAs("google:$name", "LiveApi", "joinConnectQueue", """{"channelName":"${room.channelId}"}""")
                settleUntil { name in screenTexts() }
            }
        }
        // The red dot shows the queue's size: two requests, so "2".
        settleUntil { bar.connectBtnRedDotNum.text.toString() == "2" }
        assertEquals(View.VISIBLE, bar.connectBtnRedDotNum.visibility)
        // Finds the showing request dialog whose hint is exactly that viewer's name.
        fun request(name: String) = ShadowDialog.getShownDialogs().filterIsInstance<ConnectInvitationDialog>()
            .single { it.isShowing && it.findViewById<TextView>(R.id.tv_invitation_hint).text == name }
        request("Duet").findViewById<View>(R.id.btn_confirm).performClick()
        // Agreeing adds one co-host view and makes Duet the room's only co-host on the server.
        settleUntil { activity.anchorLiveAdditionFragment.binding.ccvUserView.childCount == 1 }
        assertEquals(listOf(duet.userId), room.coHosts)
        assertEquals(1, activity.anchorLiveAdditionFragment.binding.ccvUserView.childCount)
        request("Later").findViewById<View>(R.id.btn_refuse).performClick()
        // Refusing Later empties the queue, so the red dot hides while the co-host count stays at
        // one.
        settleUntil { bar.connectBtnRedDotNum.visibility != View.VISIBLE }
        assertTrue(room.connectQueue.isEmpty())
        assertEquals(1, room.coHosts.size)
        assertFalse("Later" in screenTexts())
    }

    @Test
    fun aViewersEntryPushShowsItsWelcomeOnTheHostsPad() {
        val activity = goLiveConnected("google:anchor-entry")
        // The join message's fromUserId matches the linkUserData entry that gives its nickname.
        val join = JSONObject().put("messageType", 102).put("fromUserId", "100900").put("clientIdentifier", "j1")
            .put("channelId", AnchorLiveRoomManager.instance.roomId).put("content", "joined")
        server.pushes.toUser(user.userId, "onLiveChat", JSONObject().put("message", JSONArray().put(join))
            .put("linkUserData", JSONArray().put(JSONObject().put("userId", "100900").put("nickname", "Night owl"))))
        val pad = chatPad(activity)
        settleUntil { pad.msgAdapter.msgList.any { it.messageType == 102 } }
        // single: the pad holds exactly one entry of that type, from the pushing user.
        assertEquals("100900", pad.msgAdapter.msgList.single { it.messageType == 102 }.fromUserId)
    }

    /** Welcomes go to the pad's bottom line: a second viewer's welcome takes the first one's place. */
    @Test
    fun aSecondViewersWelcomeReplacesTheFirstOnTheHostsPad() {
        val activity = goLive("google:anchor-welcome")
        val pad = chatPad(activity)
        // Two packages go straight into chatMessages without the socket, each with
        // setShowBottom(true) and one welcome-type message, with ids w1 then w2.
        for (id in listOf("w1", "w2")) com.live.stocket_connect.LiveRoomSocketEventCenter.chatMessages.accept(LiveRoomChatMessagePkg().apply {
            setShowBottom(true)
            message = listOf(LiveRoomChatMessage<Any>().apply { messageType = 102; fromUserId = "100900"; clientIdentifier = id; content = "welcome" })
        })
        settle()
        // Only w2 is left among those messages: the second welcome replaced the first.
        assertEquals(listOf("w2"), pad.msgAdapter.msgList.filter { it.messageType == 102 }.map { it.clientIdentifier })
    }

    /** Joiners' banners float in one after another: the second joiner's follows the first one's. */
    @Test
    fun aSecondJoinersBannerFollowsTheFirstOnTheHostsPad() {
        // joinFloatView is the banner inside the pad's chat pad view.
        val banner = chatPad(goLive("google:anchor-float")).binding.chatPad.binding.joinFloatView
        // Both packages are accepted back to back; the two waits then need Ann's banner first and
        // Bea's after it.
        for ((id, name) in listOf("100901" to "Ann", "100902" to "Bea")) com.live.stocket_connect.LiveRoomSocketEventCenter.floatJoinMessages.accept(
            LiveRoomOnFloatJoinMsgPkg(fromUserId = id, linkUserData = listOf(LiveRoomMsgLinkDataUser().apply { userId = id; nickname = name; customerType = 1 })))
        settleUntil { "Ann joined" in banner.text.toString() }
        settleUntil { "Bea joined" in banner.text.toString() }
        assertTrue("Bea joined" in banner.text.toString())
    }

    /** A viewer's chat line on the host's pad wears the viewer's chat bubble (decorator type 2) as a nine-patch. */
    @Test
    fun aViewersChatLineWearsTheirBubbleOnTheHostsPad() {
        // An image from the app's drawables is served as the bubble, at /oss/bubble.png.
        server.store.uploads["bubble.png"] = File("src/main/res/drawable/ic_live_charming_value.png").readBytes()
        val activity = goLiveConnected("google:anchor-bubble")
        // The decorators list goes into linkUserData as a JSON string, not as a nested array.
        val bubble = JSONArray().put(JSONObject().put("decoratorType", 2).put("sourceUrl", "${server.url}/oss/bubble.png"))
        val line = JSONObject().put("messageType", 301).put("fromUserId", "100900").put("clientIdentifier", "b1")
            .put("channelId", AnchorLiveRoomManager.instance.roomId).put("content", "hi host")
        server.pushes.toUser(user.userId, "onLiveChat", JSONObject().put("message", JSONArray().put(line))
            .put("linkUserData", JSONArray().put(JSONObject().put("userId", "100900").put("nickname", "Night owl").put("userDecorators", bubble.toString()))))
        val pad = chatPad(activity)
        // Finds the line's position by clientIdentifier, then the bound holder's chatBackground;
        // null until the line and its holder exist.
        fun background() = pad.msgAdapter.msgList.indexOfFirst { it.clientIdentifier == "b1" }.takeIf { it >= 0 }
            ?.let { pad.binding.chatPad.binding.messageList.findViewHolderForAdapterPosition(it) as CommonChatPadMessageItemHolder? }?.binding?.chatBackground?.background
        // The bubble is downloaded and applied later, so the wait lasts until the background is a
        // nine-patch.
        settleUntil { background() is NinePatchDrawable }
        assertTrue(background() is NinePatchDrawable)
    }

    @Test
    fun aViewersGiftPlaysItsEffectOnTheHostsEntryLayer() {
        val activity = goLiveConnected("google:anchor-effect")
        // An SVGA animation from the app's assets is served as the gift's animation, through the
        // store's uploads.
        server.store.uploads["castle.svga"] = File("src/main/assets/ming_live_gift_btn.svga").readBytes()
        val castle = server.store.addGift("castle", "Castle", 50).apply { animation = "${server.url}/oss/castle.svga" }
        val gift = JSONObject().put("giftCode", castle.code).put("giftName", castle.name).put("price", castle.price).put("animation", castle.animation)
        // A combo push of one Castle from user 100900; liveGiftVO carries the gift's code, name,
        // price and animation URL.
        server.pushes.toUser(user.userId, "onLiveGiftCombo", JSONObject()
            .put("linkUserData", JSONArray().put(JSONObject().put("userId", "100900").put("nickname", "Night owl")))
            .put("message", JSONArray().put(JSONObject().put("channelId", AnchorLiveRoomManager.instance.roomId).put("fromUserId", "100900")
                .put("contentObj", JSONObject().put("amount", 1).put("comboId", "c1").put("liveGiftVO", gift)))))
        val entry = activity.supportFragmentManager.fragments.filterIsInstance<AnchorEntryFragment>().single()
        // The effect plays on the entry fragment's svgGift view.
        settleUntil { entry.binding.svgGift.isAnimating }
        assertTrue(entry.binding.svgGift.isAnimating)
    }

    @Test
    fun anAskMessagesButtonOpensTheGiftPanelForItsViewer() {
        val activity = goLiveConnected("google:anchor-ask")
        // The message's contentObj carries the button text that the pad is searched for below.
        val ask = JSONObject().put("messageType", 205).put("fromUserId", "100900").put("clientIdentifier", "a1")
            .put("channelId", AnchorLiveRoomManager.instance.roomId)
            .put("contentObj", JSONObject().put("title", "Night owl is watching").put("msg", "Ask for a gift").put("buttonText", "Ask"))
        server.pushes.toUser(user.userId, "onLiveChat", JSONObject().put("message", JSONArray().put(ask))
            .put("linkUserData", JSONArray().put(JSONObject().put("userId", "100900").put("nickname", "Night owl"))))
        val pad = chatPad(activity)
        val buttons = ArrayList<View>()
        // findViewsWithText adds to buttons, so the wait ends on the first pass that finds an Ask
        // view.
        settleUntil { pad.requireView().findViewsWithText(buttons, "Ask", View.FIND_VIEWS_WITH_TEXT); buttons.isNotEmpty() }
        buttons.first().performClick()
        settleUntil { ShadowDialog.getLatestDialog() is GiftPanelPopupDialog2 }
        val panel = ShadowDialog.getLatestDialog() as GiftPanelPopupDialog2
        assertTrue(panel.isShowing)
        // The panel is aimed at the viewer who sent the message.
        assertEquals("100900", panel.toUserId)
    }

    @Test
    fun theGiftButtonListsTheGiftsTheRoomReceivedWithTheirTotal() {
        val activity = goLive("google:anchor-income")
        val fan = server.store.addUser("100901", "Big fan")
        server.store.addGift("rose", "Rose", 30)
        server.store.addGift("kiss", "Kiss", 20)
        val room = AnchorLiveRoomManager.instance.roomId
        // This room's gifts are Rose 90 now and Kiss 20 a minute earlier, both to this host.
        server.store.giftsGiven.add(Store.GiftGiven(fan.userId, user.userId, 90, channelId = room, giftCode = "rose"))
        server.store.giftsGiven.add(Store.GiftGiven(fan.userId, user.userId, 20, System.currentTimeMillis() - 60_000, room, "kiss"))
        // 500 to another host in another room, which must stay out of this room's list.
        server.store.giftsGiven.add(Store.GiftGiven(fan.userId, "100902", 500, channelId = "another-room", giftCode = "rose"))
        activity.anchorLiveAdditionFragment.binding.inputBar.binding.giftListButton.performClick()
        settleUntil { "Kiss" in screenTexts() }
        val texts = screenTexts()
        // The other room's 500 must not appear.
        assertTrue(texts.toString(), "Rose" in texts && "Kiss" in texts && "500" !in texts)
        // The total shown sums this room's gifts: 90 + 20 = 110.
        assertTrue(texts.toString(), "110" in texts)
    }

    @Test
    fun aRefusedCoverOpensTheProfileEditorWhoseSaveUpdatesTheProfile() {
        // The server user's profile fields are filled before the preview opens; about is what the
        // editor's field must show.
        val (activity, preview) = preview("google:anchor-profile") {
            it.avatar = "${server.url}/oss/me.png"; it.birthday = "1990-05-01"; it.language = "English"
            it.whatsApp = "+15550100"; it.email = "host@example.com"; it.about = "I sing every evening for my fans"
        }
        // A cover at /oss/bad.png is set, and the test expects a Confirm prompt to follow it.
        preview.setCover(AnchorChooseRoomCoverPopupDialog.CoverBean("${server.url}/oss/bad.png", 2, 1, true), true)
        settleUntil { "Confirm" in screenTexts() }
        assertTrue(tapText("Confirm"))
        // The editor is built from the intent that Confirm started and added to opened so it is
        // torn down.
        val editor = Robolectric.buildActivity(MpkLiveProfileEditActivity::class.java, shadowOf(activity).nextStartedActivity).setup().also { opened.add(it) }.get()
        settle()
        // The form's binding is taken from the first child of the editor's content view.
        val form = DataBindingUtil.findBinding<ActivityLiveAnchorProfileBinding>(editor.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertEquals("I sing every evening for my fans", form.nicknameInput.text.toString()) // the about-me field
        form.nicknameInput.setText("Songs and stories every evening")
        form.nameLabel.performClick() // save
        settleUntil { editor.isFinishing }
        // After save, the server user's about holds the new text while email keeps its earlier
        // value.
        assertEquals("Songs and stories every evening", user.about)
        assertEquals("host@example.com", user.email)
        assertTrue(editor.isFinishing)
    }
}
