package com.live.pk

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.composeNodes
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.tapText
import com.fensara.live.textNode
import com.live.AnchorLiveRoomActivity
import com.live.anchorPreview
import com.live.startLive
import com.live.pk.escape.PKEscapeDialog
import com.live.pk.invitation.PKInvitationDialog
import com.live.pk.result.PKFansRankingDialog
import com.live.stocket_connect.AnchorLiveRoomManager
import com.live.stream.AnchorStreamFragment
import com.mingu.live.R
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.ChannelMediaInfo
import io.agora.rtc2.video.ChannelMediaRelayConfiguration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A live host answers another host's PK invitation. */
@RunWith(RobolectricTestRunner::class)
class PkTest {
    @get:Rule val server = StandInServer()

    private lateinit var user: Store.User
    private val opened = ArrayList<ActivityController<*>>()

    /**
     * Closing the screens queues Compose work on its process-wide UI dispatcher; the looper runs it before the next test,
     * or the runner drops the queued callback and that dispatcher never runs again (no redraw of a changed label).
     */
    @After
    fun closeScreens() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        settle()
    }

    /** Signed in and live, as AnchorLiveRoomActivityTest opens the room, with the socket connected as Home connects it. */
    private fun goLive(identity: String): AnchorLiveRoomActivity {
        val (u, activity, preview) = anchorPreview(server, identity, "Battle night", opened)
        user = u
        startLive(activity, preview)
        WebSocketService.getInstance().createConnection()
        settleUntil { WebSocketService.instance.isConnected() }
        return activity
    }

    /** A live rival host invites the user (invitation record [recordId]); returns the dialog shown. */
    private fun invitedBy(activity: AnchorLiveRoomActivity, rival: Store.User, recordId: String): PKInvitationDialog {
        server.pushes.toUser(user.userId, AnchorLiveRoomManager.SOCKET_CMD.onInvitePk, JSONObject().put("inviteRecordId", recordId)
            .put("randomPk", false).put("inviterUserInfo", JSONObject().put("userId", rival.userId).put("nickname", rival.nickname)))
        settleUntil { rival.nickname in screenTexts() }
        return activity.supportFragmentManager.findFragmentByTag("PKInvitationDialog") as PKInvitationDialog
    }

    private fun rival(): Store.User = server.store.login("google:pk-rival").first.also {
        it.nickname = "Rival host"
        server.store.rooms["rival-room"] = Store.Room("rival-room", it.userId, "Rival room")
    }

    /** Live, invited by a live rival host to a PK of [seconds], and accepted: the PK runs. */
    private fun inPk(identity: String, seconds: Long = 300): Pair<AnchorLiveRoomActivity, Store.User> {
        val activity = goLive(identity)
        val rival = rival()
        server.store.pkInvites["7"] = Store.PkInvite("7", rival.userId, user.userId, seconds)
        val dialog = invitedBy(activity, rival, "7")
        assertTrue(tapText("Accept"))
        settleUntil { activity.pkViewModel.pkStatus.value == PKStatus.PKING }
        assertFalse(dialog.dialog?.isShowing == true)
        return activity to rival
    }

    /** In a PK, the host opens the PK menu on the rival's side and picks escape: the escape dialog asks to confirm. */
    private fun escapeDialogOpen(identity: String): Pair<AnchorLiveRoomActivity, Store.User> = inPk(identity).also { (activity, _) ->
        val stream = activity.supportFragmentManager.fragments.filterIsInstance<AnchorStreamFragment>().single()
        stream.binding.clPkUser1.performClick()
        settleUntil { "PK menu escape" in screenTexts() }
        assertTrue(tapText("PK menu escape"))
        settleUntil { "PK escape dialog title" in screenTexts() }
    }

    /** The texts [fragment]'s Compose content shows, in the order it lays them out (none before its view is made). */
    private fun texts(fragment: Fragment?): List<String> {
        val root = (fragment?.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest ?: return emptyList()
        root.measureAndLayoutForTest()
        fun of(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::of)
        return of(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /** A 4-second PK in which the host's and the rival's fans give [hostGift] and [rivalGift] runs out: the panel settles. */
    private fun settledPk(identity: String, hostGift: Long, rivalGift: Long): AnchorLiveRoomActivity {
        val (activity, rival) = inPk(identity, seconds = 4)
        server.store.giftsGiven.addAll(listOf(Store.GiftGiven(fan("Host fan").userId, user.userId, hostGift),
            Store.GiftGiven(fan("Rival fan").userId, rival.userId, rivalGift)))
        settleUntil { activity.pkViewModel.pkStatus.value == PKStatus.SETTLEMENT }
        assertEquals(PKStatus.SETTLEMENT, activity.pkViewModel.pkStatus.value)
        settle()
        return activity
    }

    /** Whether the panel, as drawn, shows the image [drawable] in its left and in its right half (by the placeholder's colour). */
    private fun drawnHalves(activity: AnchorLiveRoomActivity, drawable: Int): Pair<Boolean, Boolean> {
        val colour = BitmapFactory.decodeResource(activity.resources, drawable).let { it.getPixel(it.width / 2, it.height / 2) }
        val view = activity.pkFragment!!.requireView()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val pixels = IntArray(view.width * view.height).also { bitmap.getPixels(it, 0, view.width, 0, 0, view.width, view.height) }
        var (left, right) = false to false
        for (i in pixels.indices) if (pixels[i] == colour) { if (i % view.width < view.width / 2) left = true else right = true }
        return left to right
    }

    private fun fan(name: String): Store.User = server.store.login("google:$name").first.also { it.nickname = name }

    @Test
    fun acceptingAnInviteStartsThePkBetweenBothHosts() {
        val (activity, rival) = inPk("google:pk-accept")
        assertEquals(PKStatus.PKING, activity.pkViewModel.pkStatus.value)
        assertTrue(server.store.pkInvites.isEmpty())
        // The host is on the left, the inviter on the right, each with the points the server counts.
        val pk = activity.pkViewModel.pkResult.value!!
        assertEquals(server.store.pks.values.single().pkResultId, pk.pkResultId)
        assertEquals(user.userId.toLong(), pk.leftPlayerData!!.userInfo!!.userId)
        assertEquals(rival.userId.toLong(), pk.rightPlayerData!!.userInfo!!.userId)
        assertEquals(listOf(0f, 0f), activity.pkViewModel.pkPoints.value.toList())
        // The host's stream switches to the PK layout with the rival's video beside it.
        val stream = activity.supportFragmentManager.fragments.filterIsInstance<AnchorStreamFragment>().single()
        assertEquals(View.VISIBLE, stream.binding.rightVideoContainer.visibility)
        // The PK panel over the room: both sides' points (score bar ends), the time left of the 5-minute PK, the rival.
        settleUntil { "Rival host" in texts(activity.pkFragment) }
        val panel = texts(activity.pkFragment)
        assertEquals(listOf("0", "0"), panel.take(2))
        assertTrue(panel.toString(), panel.any { Regex("00:04:\\d\\d").matches(it) })
        // A viewer's gift to the host during the PK reaches the panel through its poll.
        server.store.giftsGiven.add(Store.GiftGiven(fan("pk-viewer").userId, user.userId, 120))
        settleUntil { texts(activity.pkFragment).take(2) == listOf("120", "0") }
        assertEquals(listOf("120", "0"), texts(activity.pkFragment).take(2))
    }

    @Test
    fun theRivalsStreamRelayedIntoTheRoomReplacesItsLoadingSide() {
        val (activity, rival) = inPk("google:pk-video")
        // The rival's app: live in its own channel, its RTC uid reported to the server, which the PK result carries.
        val engine = RtcEngine.create(activity.applicationContext, "rival-app", null)
        engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        engine.joinChannelWithUserAccount(null, "rival-room", rival.userId)
        server.store.rooms.getValue("rival-room").hostAgoraUid = engine.uid().toString()
        settleUntil { activity.pkViewModel.pkResult.value?.rightPlayerData?.userInfo?.agoraUid == engine.uid().toString() }
        assertTrue("Loading:" in texts(activity.pkFragment))
        // The rival relays its stream into the host's channel: its side stops loading and the panel's intro shows both hosts.
        val channel = server.store.rooms.values.single { it.ownerId == user.userId }.channelId
        engine.startOrUpdateChannelMediaRelay(ChannelMediaRelayConfiguration().apply { setDestChannelInfo(channel, ChannelMediaInfo(channel, null, 0)) })
        settleUntil { "Loading:" !in texts(activity.pkFragment) }
        val panel = texts(activity.pkFragment)
        assertEquals(AnchorStatus.NORMAL, activity.pkViewModel.rightAnchorStatus.value)
        assertFalse("Loading:" in panel)
        assertTrue(panel.toString(), user.nickname in panel && panel.count { it == "Rival host" } == 2)
        engine.leaveChannel()
    }

    @Test
    fun tappingThePanelsFanRowListsEachSidesTopFans() {
        val (activity, rival) = inPk("google:pk-fans")
        server.store.giftsGiven.addAll(listOf(Store.GiftGiven(fan("Small fan").userId, user.userId, 300),
            Store.GiftGiven(fan("Big fan").userId, user.userId, 900), Store.GiftGiven(fan("Rival fan").userId, rival.userId, 500)))
        settleUntil { texts(activity.pkFragment).take(2) == listOf("1200", "500") }
        // The fan rows' rank badges read 2 and 3; a tap on a row opens the ranking.
        assertTrue(tapText("2"))
        settleUntil { "PK fans ranking title" in screenTexts() }
        val dialog = activity.pkFragment!!.childFragmentManager.findFragmentByTag("PKFansRankingDialog") as PKFansRankingDialog
        // Both hosts, then each side's fans by what they gave its host in the PK, the host's column first.
        val texts = texts(dialog)
        assertEquals(listOf(user.nickname, "Rival host"), texts.subList(1, 3))
        assertEquals(listOf("Big fan" to "900", "Small fan" to "300", "Rival fan" to "500"),
            texts.filter { it.endsWith(" fan") }.map { it to texts[texts.indexOf(it) + 1] })
    }

    @Test
    fun thePkMenuTurnsTheRivalsAudioOff() {
        val (activity, rival) = inPk("google:pk-menu")
        val stream = activity.supportFragmentManager.fragments.filterIsInstance<AnchorStreamFragment>().single()
        stream.binding.clPkUser1.performClick()
        settleUntil { "Connect settings mic turn on" in screenTexts() }
        assertTrue(tapText("Connect settings mic turn on"))
        settleUntil { !activity.pkViewModel.isMicrophoneOn.value }
        assertFalse(activity.pkViewModel.isMicrophoneOn.value)
        settleUntil { "Connect settings mic turn off" in screenTexts() }
        assertTrue("Connect settings mic turn off" in screenTexts())
        assertEquals(setOf(rival.userId), server.store.pks.values.single().audioOff)
    }

    @Test
    fun escapingFromThePkMenuEndsThePkAfterConfirming() {
        val (activity, rival) = escapeDialogOpen("google:pk-escape")
        assertTrue(activity.supportFragmentManager.findFragmentByTag("PKEscapeDialog") is PKEscapeDialog)
        assertTrue(tapText("Btn continue"))
        settleUntil { activity.pkViewModel.pkStatus.value == PKStatus.END }
        assertEquals(PKStatus.END, activity.pkViewModel.pkStatus.value)
        // The server counts the run-away host as the escaper and its rival as the winner.
        val pk = activity.pkViewModel.pkResult.value!!
        assertEquals(user.userId.toLong(), pk.escapeUserId)
        assertEquals(rival.userId.toLong(), pk.winnerUserId)
        assertEquals("Anchor escaped tip", ShadowToast.getTextOfLatestToast())
    }

    /** The host confirms the escape and leaves the app before the server answers: the reply closes the dialog, the app goes on. */
    @Test
    fun escapingThenLeavingTheAppBeforeTheReplyClosesTheDialog() {
        val (activity, _) = escapeDialogOpen("google:pk-escape-away")
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        var crash: Throwable? = null
        thread.setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            assertTrue(tapText("Btn continue"))
            val room = opened.last().pause().stop().saveInstanceState(Bundle())
            settleUntil { activity.pkViewModel.pkResult.value?.escapeUserId == user.userId.toLong() }
            settle()
            room.restart().resume()
            settle()
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertNull(crash)
        assertNull(activity.supportFragmentManager.findFragmentByTag("PKEscapeDialog"))
    }

    /** Turning the phone while the fans ranking shows rebuilds the room; the ranking, whose result is not kept, closes. */
    @Test
    fun theFansRankingClosesWhenTheRoomIsRebuilt() {
        val activity = anchorPreview(server, "google:pk-fans-turn", "Battle night", opened).second
        PKFansRankingDialog(MutableLiveData()).show(activity.supportFragmentManager, "PKFansRankingDialog")
        settle()
        val room = opened.last().recreate().get() as AnchorLiveRoomActivity
        settle()
        assertNull(room.supportFragmentManager.findFragmentByTag("PKFansRankingDialog"))
    }

    @Test
    fun acceptingAWithdrawnInviteShowsTheServerMessageAndNoPk() {
        val activity = goLive("google:pk-withdrawn")
        val dialog = invitedBy(activity, rival(), "8")
        assertTrue(tapText("Accept"))
        settleUntil { ShadowToast.getTextOfLatestToast() == "the invitation is no longer valid" }
        assertEquals("the invitation is no longer valid", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.dialog?.isShowing == true)
        assertEquals(PKStatus.NO_START, activity.pkViewModel.pkStatus.value)
        assertTrue(server.store.pks.isEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPkThatRunsOutWithTheHostAheadShowsTheHostsWin() {
        val activity = settledPk("google:pk-win", hostGift = 300, rivalGift = 100)
        // The server settles the PK for the side with more points; the panel draws the win badge on the host's half.
        assertEquals(user.userId.toLong(), activity.pkViewModel.pkResult.value!!.winnerUserId)
        assertEquals(true to false, drawnHalves(activity, R.drawable.icon_pk_win))
        assertEquals(false to true, drawnHalves(activity, R.drawable.icon_pk_lose))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPkThatRunsOutLevelShowsADraw() {
        val activity = settledPk("google:pk-draw", hostGift = 200, rivalGift = 200)
        assertEquals(null, activity.pkViewModel.pkResult.value!!.winnerUserId)
        // Equal points: no winner, and the panel draws the draw badge instead of win and lose badges.
        assertTrue(drawnHalves(activity, R.drawable.icon_pk_draw).let { it.first || it.second })
        assertEquals(false to false, drawnHalves(activity, R.drawable.icon_pk_win))
    }

    // The toolbar's PK button, the invite dialog, random match.

    /** Live with PK [enabled] in the live strategy, loaded as Home loads it; returns the room and its toolbar's PK button. */
    private fun liveWithPk(identity: String, enabled: Boolean): Pair<AnchorLiveRoomActivity, View> {
        server.store.strategy["pkConfig"] = mapOf("enable" to enabled)
        val (u, activity, preview) = anchorPreview(server, identity, "Battle night", opened)
        user = u
        LiveStrategyModel.getInstance().refreshStrategy(true, null)
        settleUntil { LiveStrategyModel.pkConfig?.enable == enabled }
        startLive(activity, preview)
        return activity to activity.anchorLiveAdditionFragment.binding.inputBar.binding.ivPk
    }

    @Test
    fun aLiveHostInvitedFromThePkButtonAcceptsAndThePkStarts() {
        val rival = rival()
        val (activity, pkButton) = liveWithPk("google:pk-invite-out", enabled = true)
        server.store.pkSettings[user.userId] = Store.PkSetting(duration = 600)
        assertEquals(View.VISIBLE, pkButton.visibility)
        pkButton.performClick()
        settleUntil { "Rival host" in screenTexts() }
        assertTrue(activity.anchorLiveAdditionFragment.invitePKDialog!!.isAdded)
        assertTrue(tapText("Invite"))
        settleUntil { server.store.pkInvites.isNotEmpty() }
        val invite = server.store.pkInvites.values.single()
        // The invitation is for the PK length the host set.
        assertEquals(Triple(user.userId, rival.userId, 600L), Triple(invite.inviterId, invite.inviteeId, invite.seconds))
        // The invited host's row waits for the answer with the invitation's countdown instead of its button.
        settleUntil { screenTexts().any { Regex("\\d+s").matches(it) } }
        assertFalse("Invite" in screenTexts())
        // The invited host's app accepts: the waiting host's room finds the PK, closes the dialog and shows both sides' points.
        server.callAs("google:pk-rival", "LiveApi", "acceptPkInvite", """{"inviteRecordId":"${invite.recordId}"}""")
        settleUntil { "Rival host" in texts(activity.pkFragment) }
        assertEquals(PKStatus.PKING, activity.pkViewModel.pkStatus.value)
        assertFalse(activity.anchorLiveAdditionFragment.invitePKDialog!!.isAdded)
        assertEquals(listOf("0", "0"), texts(activity.pkFragment).take(2))
    }

    @Test
    fun pkDisabledInTheStrategyHidesThePkButton() {
        val (_, pkButton) = liveWithPk("google:pk-off", enabled = false)
        assertEquals(View.GONE, pkButton.visibility)
    }

    /** Opens the invite dialog from the PK button, then its unlabelled header icon [index] after the title: 0 search, 1 records, 2 settings. */
    private fun openInviteDialogIcon(pkButton: View, index: Int) {
        pkButton.performClick()
        settleUntil { "Initiate PK" in screenTexts() }
        val title = textNode("Initiate PK")!!
        val icons = title.parent!!.children.dropWhile { it.id != title.id }.filter { SemanticsActions.OnClick in it.config }
        icons[index].config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theInviteDialogsSearchFindsAHostById() {
        val rival = rival()
        val (_, pkButton) = liveWithPk("google:pk-search", enabled = true)
        openInviteDialogIcon(pkButton, 0)
        settleUntil { "Search host" in screenTexts() }
        val field = composeNodes().first { SemanticsActions.SetText in it.config }
        // The field takes digits only: the host's id.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(rival.userId))
        settle()
        assertTrue(tapText("search"))
        settleUntil { "ID: ${rival.userId}" in screenTexts() }
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("Rival host", "ID: ${rival.userId}", "Invite")))
    }

    /** Weeks begin on Monday here, so the dialog's current week holds the PK on a Sunday too. */
    @Test
    @Config(qualifiers = "en-rGB")
    fun theInviteDialogsRecordsListThePksTheHostWon() {
        val rival = rival()
        val (_, pkButton) = liveWithPk("google:pk-records", enabled = true)
        // A PK against the rival that ended a minute ago, the host's fans ahead.
        val begin = System.currentTimeMillis() - 60_000
        server.store.pks[1] = Store.Pk(1, user.userId, rival.userId, begin, begin + 30_000, settleMillis = 0)
        server.store.giftsGiven.add(Store.GiftGiven(fan("Record fan").userId, user.userId, 50, time = begin + 1_000))
        openInviteDialogIcon(pkButton, 1)
        settleUntil { "1Times" in screenTexts() }
        val texts = screenTexts()
        assertEquals(listOf("Win: ", "1Times", "Lost: ", "0Times"), texts.subList(texts.indexOf("Win: "), texts.indexOf("Win: ") + 4))
        assertTrue(texts.toString(), "Rival host" in texts)
    }

    @Test
    fun aPkLengthPickedInTheSettingsIsSavedAndShown() {
        val (_, pkButton) = liveWithPk("google:pk-settings", enabled = true)
        openInviteDialogIcon(pkButton, 2)
        settleUntil { "5 min" in screenTexts() }
        assertTrue(tapText("PK duration"))
        settleUntil { "15 min" in screenTexts() }
        assertTrue(tapText("10 min"))
        settleUntil { "15 min" !in screenTexts() && "10 min" in screenTexts() }
        assertEquals(600L, server.store.pkSettings.getValue(user.userId).duration)
        assertTrue(screenTexts().toString(), "10 min" in screenTexts() && "5 min" !in screenTexts())
    }

    @Test
    fun turningOffRandomInvitesSavesItWhileTheLoadingShows() {
        val (_, pkButton) = liveWithPk("google:pk-random-off", enabled = true)
        openInviteDialogIcon(pkButton, 2)
        settleUntil { "Accept random PK invitation" in screenTexts() }
        val label = textNode("Accept random PK invitation")!!
        label.parent!!.children.dropWhile { it.id != label.id }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The tap returns before the server answers, instead of holding the screen: the loading shows meanwhile.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        settleUntil { !server.store.pkSettings.getValue(user.userId).acceptRandom }
        assertFalse(server.store.pkSettings.getValue(user.userId).acceptRandom)
    }

    @Test
    fun aRandomMatchWaitsForARivalUntilTheHostCancelsIt() {
        val (activity, pkButton) = liveWithPk("google:pk-match", enabled = true)
        pkButton.performClick()
        settleUntil { "Match now" in screenTexts() }
        assertTrue(tapText("Match now"))
        // No other host waits: the server keeps the host waiting and the dialog offers to cancel the running match.
        settleUntil { screenTexts().any { it.startsWith("Cancel") } }
        assertEquals(setOf(user.userId), server.store.pkMatching.keys)
        assertTrue(activity.pkViewModel.elapsedSeconds.value >= 0)
        assertTrue(tapText(screenTexts().first { it.startsWith("Cancel") }))
        settleUntil { "Match now" in screenTexts() }
        assertTrue(server.store.pkMatching.isEmpty())
        assertEquals(-1, activity.pkViewModel.elapsedSeconds.value)
    }
}
