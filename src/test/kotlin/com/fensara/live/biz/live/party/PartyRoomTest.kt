package com.fensara.live.biz.live.party

import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.live.party.popup.PartySeatOperationDialog
import com.fensara.live.biz.live.party.popup.invite.PartyRoomInviteDialog
import android.widget.TextView
import com.fensara.live.biz.live.party.music.RoomMusicActivity
import com.fensara.live.biz.live.party.music.RoomMusicListFragment
import com.fensara.live.biz.live.party.bg.PartyBgListActivity
import android.Manifest
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import com.mingu.live.R
import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.LivePreCreateConfig
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.barrage.barragesFlyingOver
import com.fensara.live.biz.live.party.popup.close_or_exit.CloseDialog
import com.fensara.live.biz.live.party.popup.menu.PartyMenuDialog
import com.fensara.live.biz.live.party.popup.close_or_exit.CloseOrExitDialog
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.biz.live.popup.game.LiveGameDialog
import com.fensara.live.biz.live.party.prepare.ChooseRoomCoverPopupDialog
import com.fensara.live.biz.live.party.prepare.PartyRoomPrepareFragment
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.im.conversation.CusConversationFragment
import com.fensara.live.biz.live.party.popup.conversation.ConversationDialog
import com.fensara.live.biz.live.party.popup.rank.PartyGameRankDialog
import com.fensara.live.biz.game.joy_game.dialog_party_room.PartyRoomJoyGameDialog
import com.fensara.live.biz.live.party.pwd.InputPwdDialog
import com.fensara.live.biz.live.party.room_admin.RoomAdminActivity
import com.fensara.live.biz.live.party.room_admin.RoomAudiencesPagingSource
import com.fensara.live.biz.live.widget.icon.IconView
import com.fensara.live.biz.live.widget.icon.manager.GameRankIconLayoutManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil
import com.fensara.live.biz.lucky_bag.LuckyBagListDialog
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.biz.search.UserSearchActivity
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.Routes
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.fensara.live.strings.StringsHelper
import com.fensara.live.screenTexts
import com.fensara.live.tapText
import com.fensara.live.textNode
import com.live.profile_edit.MpkLiveProfileEditActivity
import com.live.anchor_task.AnchorTaskDialog
import io.rong.imkit.model.UIConversation
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PartyRoomTest {
    /**
     * A JUnit rule field, so each test method gets a new server and store.
     */
    @get:Rule val server = StandInServer()

    /**
     * The Robolectric application, used to grant permissions and to read the activities the code
     * starts.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the store of this test's server.
     */
    private val store get() = server.store
    /**
     * Set by tapOnSearch. Tests that enter through search read it as the signed-in viewer.
     */
    private lateinit var viewer: Store.User
    /**
     * Kept so the locked-room test can find the password dialog on this screen.
     */
    private lateinit var search: UserSearchActivity
    /**
     * Set by enter. The minimise test destroys it to end the screen's lifecycle.
     */
    private lateinit var screen: ActivityController<MultiRoomActivity>

    /** A party room whose owner sits on its first seat. */
    private fun partyRoom(title: String): Store.Room {
        // The id comes from the store's user count, e.g. 900003 when three users exist. Owners
        // added one after another therefore get different ids.
        val owner = store.addUser((900000 + store.users.size).toString(), "Host $title")
        // Seat 0 holds the owner, which searchResultEntersThePartyRoomWithItsSeats checks.
        return store.addRoom(owner, title, mode = "party").apply { seats[0].userId = owner.userId }
    }

    /**
     * Signs in, connects the live socket and loads the live strategy (which the room's input bar and menu read) as Home
     * does, finds the room's owner on the search screen and taps their party badge.
     */
    private fun tapOnSearch(room: Store.Room) {
        viewer = startSignedIn(server, "test:party").first
        WebSocketService.getInstance().createConnection()
        var strategy = false
        // The test waits on the refresh's callback, since the strategy arrives asynchronously.
        LiveStrategyModel.getInstance().refreshStrategy(true) { strategy = true }
        settleUntil { strategy }
        search = Robolectric.buildActivity(UserSearchActivity::class.java, Intent(app, UserSearchActivity::class.java)).setup().get()
        // Looks the owner up through the view model instead of typing a query.
        search.viewModel.fetchUserInfo(room.ownerId)
        // The badge takes the tap once the result row holding it is drawn.
        var tapped = false
        // tapText returns false while the badge is not on screen, so the loop retries until a tap
        // lands. The result is kept for the assert.
        settleUntil { tapText("Party").also { tapped = it } }
        assertTrue(tapped)
        settle()
    }

    /** Enters the room the screen opened, as a viewer who allowed the microphone. */
    private fun enter(intent: Intent): Pair<MultiRoomActivity, PartyRoomFragment> {
        // Granted before the activity is built, so the permission is already held when the room
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        screen = Robolectric.buildActivity(MultiRoomActivity::class.java, intent).setup()
        val activity = screen.get()
        // Entry counts as done once the player has joined and the seat grid has data; later steps
        // read both.
        settleUntil { PartyRoomManager.player?.joinedChannel == true && activity.partyRoomFragment.binding.partyContainerView.seatData.isNotEmpty() }
        return activity to activity.partyRoomFragment
    }

    private fun enterFromSearch(room: Store.Room): Pair<MultiRoomActivity, PartyRoomFragment> {
        tapOnSearch(room)
        // If search started no screen, the failure message lists the last eight request paths, to
        // show where the flow stopped.
        return enter(shadowOf(app).nextStartedActivity ?: error("no screen opened; last requests " + store.requests.takeLast(8).map { it.path }))
    }

    /**
     * Signed in as [identity] and on Home (which loads the live strategy the room's menu reads), the party lobby's start
     * opens the prepare screen: the avatar as cover and [title], then save creates the room and enters it as its owner.
     */
    private fun ownPartyRoom(identity: String, title: String): Pair<MultiRoomActivity, Store.Room> {
        val (owner, activity) = saveOnPrepareScreen(identity, title)
        // The same readiness condition as enter, on the owner's side.
        settleUntil { PartyRoomManager.player?.joinedChannel == true && activity.partyRoomFragment.binding.partyContainerView.seatData.isNotEmpty() }
        // single: the owner must hold exactly one room in the store, the one the save created.
        return activity to store.rooms.values.single { it.ownerId == owner.userId }
    }

    private fun saveOnPrepareScreen(identity: String, title: String): Pair<Store.User, MultiRoomActivity> {
        val (owner, home) = startSignedIn(server, identity)
        // Home is opened first so its strategy load runs.
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        settle()
        // Clears what Home started, so the nextStartedActivity below is the screen
        // OpenLiveRoomUtil starts.
        shadowOf(app).clearNextStartedActivities()
        WebSocketService.getInstance().createConnection()
        // Opens the party lobby's start from "party_wall" with a default pre-create config. Every
        // other argument is null.
        OpenLiveRoomUtil.open(null, "party_wall", null, 1, LivePreCreateConfig(), null, null, null, null)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Builds the room screen from the intent that call started.
        val activity = Robolectric.buildActivity(MultiRoomActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        // single: exactly one prepare fragment is expected on the new screen.
        val prepareScreen = activity.supportFragmentManager.fragments.filterIsInstance<PartyRoomPrepareFragment>().single()
        // Sets an avatar image as the room's cover; the second argument is true.
        prepareScreen.applyCover(ChooseRoomCoverPopupDialog.CoverBean("http://127.0.0.1/avatar.png", ChooseRoomCoverPopupDialog.CoverBean.TYPE_AVATAR1, 0, false), true)
        // Writes the title straight into its view; the created room's title is later checked
        // against it.
        prepareScreen.tvTitleValue.text = title
        // Save sends the room creation. This helper does not wait for the reply, so callers can
        // check either the entry or a rejection.
        prepareScreen.requireView().findViewById<android.view.View>(com.mingu.live.R.id.btn_save).performClick()
        return owner to activity
    }

    /** Each test is a new app process: the room a test left running goes with it. */
    @After
    fun endProcess() {
        // Runs after every test, whether it ended in a room or not.
        leavePartyRoom()
        // These flags live on LiveStrategyModel, not on this test instance, so some tests'
        // strategy loads would otherwise carry into the next test.
        LiveStrategyModel.isMusicEnabled = false
        LiveStrategyModel.backgroundEnabled = false
        LiveStrategyModel.isMinimizeEnabled = false
    }

    /**
     * The user id on the screen's data for seat [sequence], or null for an empty seat.
     */
    private fun PartyRoomFragment.seatUser(sequence: Int) = binding.partyContainerView.seatData[sequence].userInfo?.userId

    @Test
    fun searchResultEntersThePartyRoomWithItsSeats() {
        val room = partyRoom("Karaoke")
        val (activity, fragment) = enterFromSearch(room)
        assertEquals(MultiRoomActivity::class.java, activity.javaClass)
        // The fragment's room is the one the badge led to.
        assertEquals(room.channelId, fragment.roomItem?.channelId)
        // Ten seats, with the owner on seat 0; the server lists the viewer in the room's audience.
        assertEquals(10, fragment.binding.partyContainerView.seatData.size)
        assertEquals(room.ownerId, fragment.seatUser(0))
        assertTrue(room.audience.contains(viewer.userId))
    }

    @Test
    fun tappingAFreeSeatTakesIt() {
        val room = partyRoom("Open mic")
        val (_, fragment) = enterFromSearch(room)
        // The container's children follow seat order, so child 3 is seat 3.
        fragment.binding.partyContainerView.getChildAt(3).performClick()
        settleUntil { fragment.seatUser(3) == viewer.userId }
        // The viewer must hold the seat on the server and on the screen.
        assertEquals(viewer.userId, room.seats[3].userId)
        assertEquals(viewer.userId, fragment.seatUser(3))
    }

    /** Exit asks a seated viewer first; their confirm frees the seat and leaves the room. */
    @Test
    fun seatedViewerIsAskedBeforeLeavingTheSeatAndTheRoom() {
        val room = partyRoom("Stage")
        val (activity, fragment) = enterFromSearch(room)
        fragment.binding.partyContainerView.getChildAt(2).performClick()
        settleUntil { fragment.seatUser(2) == viewer.userId }
        // The close button opens a sheet. For a seated viewer, its Exit opens a CloseDialog and
        // does not leave at once.
        fragment.binding.afterCleanCloseButton.performClick()
        settle()
        assertTrue(tapText("Exit"))
        settle()
        assertTrue(fragment.childFragmentManager.fragments.any { it is CloseDialog })
        assertFalse(activity.isFinishing)
        assertTrue(tapText("Confirm"))
        // Waits until the screen is finishing and the server has dropped the viewer from the
        // audience.
        settleUntil { activity.isFinishing && !room.audience.contains(viewer.userId) }
        assertTrue(activity.isFinishing)
        // The seat the viewer held, 2, is freed on the server.
        assertNull(room.seats[2].userId)
        assertFalse(room.audience.contains(viewer.userId))
    }

    @Test
    fun ownerExitingLeavesTheRoomLive() {
        val (activity, room) = ownPartyRoom("test:creator", "Back soon")
        activity.partyRoomFragment.binding.afterCleanCloseButton.performClick()
        settle()
        assertTrue(tapText("Exit"))
        settle()
        // The owner's exit sheet asks again, and Exit now leaves.
        assertTrue(tapText("Exit now"))
        settleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // room.live stays true: only the owner's screen closed.
        assertTrue(room.live)
    }

    @Test
    fun seatListPushesShowOnTheSeatsAndOtherRoomsListsAreDropped() {
        val room = partyRoom("Duet")
        val (_, fragment) = enterFromSearch(room)
        room.seats[1].userId = store.addUser("700001", "singer").userId
        // Pushes the store's updated seats, so seat 1 now shows the added singer.
        server.rest.pushSeats(room)
        settleUntil { fragment.seatUser(1) == "700001" }
        assertEquals("700001", fragment.seatUser(1))

        // A seat push of the same message type, with an empty user list, for another channel.
        val other = JSONObject().put("messageType", 132).put("channelId", "another-room").put("timestamp", System.currentTimeMillis())
            .put("users", JSONArray())
        server.pushes.toUser(viewer.userId, "onPartyRoom", other)
        settle()
        // Seat 1 keeps the singer, so the other room's list was not applied.
        assertEquals("700001", fragment.seatUser(1))
    }

    @Test
    fun kickNoticeClosesTheRoom() {
        val room = partyRoom("Strict")
        val (activity, _) = enterFromSearch(room)
        // A type 139 push for this room's channel, sent to the viewer.
        server.pushes.toUser(viewer.userId, "onPartyRoom", JSONObject().put("messageType", 139).put("channelId", room.channelId).put("msg", "kicked"))
        settleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSecondBlockNoticeShowsItsOwnTip() {
        val room = partyRoom("Notices")
        val (_, fragment) = enterFromSearch(room)
        // Block notices of type 504 for this room, told apart by their client identifier.
        fun notice(id: String, tips: String) = server.pushes.toUser(viewer.userId, "onUserBlock",
            JSONObject().put("messageType", 504).put("channelId", room.channelId).put("clientIdentifier", id).put("tips", tips))
        notice("block-1", "First notice")
        settleUntil { "First notice" in screenTexts() }
        // The system's back closes the tip.
        fragment.connectConfirmDialog!!.onBackPressed()
        settle()
        // A second notice with a new identifier must show after the first was closed.
        notice("block-2", "Second notice")
        settleUntil { "Second notice" in screenTexts() }
        assertTrue("Second notice" in screenTexts())
    }

    @Test
    fun backLeavesTheRoom() {
        val room = partyRoom("Short stay")
        val (activity, _) = enterFromSearch(room)
        // Back leaves outright: the screen finishes, the manager's channel is cleared, and the
        // server drops the viewer.
        activity.onBackPressed()
        settleUntil { !room.audience.contains(viewer.userId) }
        assertTrue(activity.isFinishing)
        assertNull(PartyRoomManager.channelId)
        assertFalse(room.audience.contains(viewer.userId))
    }

    @Test
    fun lockedRoomOpensOnlyWithItsPassword() {
        // With a password set, the badge tap opens the password dialog on the search screen
        // instead of starting the room.
        val room = partyRoom("Private").apply { password = "2468" }
        tapOnSearch(room)
        val dialog = search.supportFragmentManager.findFragmentByTag("input_pwd") as InputPwdDialog
        var wrong: Result<Boolean>? = null
        // Calls the dialog's verifier in the dialog's own scope, as a confirm would, and keeps the
        // result.
        dialog.lifecycleScope.launch { wrong = dialog.pwdVerifier!!(dialog, "1111") }
        settle()
        // A wrong password gives success(false), and no room screen starts.
        assertEquals(Result.success(false), wrong)
        assertNull(shadowOf(app).nextStartedActivity)

        // The right password starts the room screen, with the password in the intent.
        dialog.lifecycleScope.launch { dialog.pwdVerifier!!(dialog, "2468") }
        settle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("2468", intent.getStringExtra("key_room_password"))
        enter(intent)
        assertTrue(PartyRoomManager.player!!.joinedChannel)
        // The server has issued an RTC token for this room's channel.
        assertTrue(store.rtcTokens.containsValue(room.channelId))
    }

    @Test
    fun menuMutesTheRoomsSound() {
        val (_, fragment) = enterFromSearch(partyRoom("Loud"))
        fragment.tapMenu()
        settle()
        assertTrue(tapText("Mute"))
        settle()
        // Mute sets the fragment's flag, and the menu's entry now reads Unmute.
        assertTrue(fragment.isMuteOpen)
        assertTrue(screenTexts().contains("Unmute"))
    }

    /** The room menu's Violation entry (a super admin's) opens the patrol panel: the cover is reported only once the moderator confirms. */
    @Test
    fun patrolPanelReportsTheCoverOnlyOnceConfirmed() {
        val room = partyRoom("Patrol")
        val (_, fragment) = enterFromSearch(room)
        // Calls the menu's violation callback directly instead of tapping its row.
        fragment.openMenu().onViolationClick!!()
        settleUntil { "Cover" in screenTexts() }
        assertTrue(tapText("Cover"))
        // Cancel on the confirm dialog reports nothing, so the cover is tapped again to reach
        // confirm.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancal).performClick()
        assertTrue(tapText("Cover"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        settleUntil { store.violations.isNotEmpty() }
        // Exactly one report: this room's channel, with the type "photo".
        assertEquals(listOf(room.channelId to "photo"), store.violations)
    }

    @Test
    fun prepareScreenCreatesARoomAndEntersItAsItsOwner() {
        val (activity, room) = ownPartyRoom("test:creator", "Friday party")
        // The store's room has the party mode and the typed title.
        assertEquals(listOf("party", "Friday party"), listOf(room.mode, room.title))
        // The screen holds the created room and its player has joined.
        assertEquals(room.channelId, activity.partyRoomFragment.roomItem?.channelId)
        assertTrue(PartyRoomManager.player!!.joinedChannel)
        // The room takes the prepare screen's place.
        assertTrue(activity.supportFragmentManager.fragments.none { it is PartyRoomPrepareFragment })
    }

    @Test
    fun rejectedAvatarsChangeNowOpensTheProfileEditor() {
        // Every room creation now answers with code 20011102 and the avatar message, so the save
        // is rejected.
        server.rest.on("com.fensara.live.biz.live.LiveApi", "createLiveRoom") {
            mapOf("code" to 20011102, "data" to null, "key" to null, "msg" to "Your avatar is not allowed")
        }
        saveOnPrepareScreen("test:creator", "Friday party")
        // Waits for the prompt whose Change now button is tapped next.
        settleUntil { textNode("Change now") != null }
        assertTrue(tapText("Change now"))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MpkLiveProfileEditActivity::class.java.name, next?.component?.className)
        // The editor is started in edit mode.
        assertTrue(next.getBooleanExtra("isEdit", false))
    }

    @Test
    fun hostCentreInTheMenuOpensTheHostTaskSheet() {
        // The server's strategy turns the host center on, and one supported tab, code 39, is
        // served for it.
        store.strategy["isHostCenterEnabled"] = true
        store.replies[Routes.path("com.fensara.live.biz.live.LiveApi", "fetchHostCenterTabList")] =
            mapOf("tabList" to listOf(mapOf("tabCode" to "39", "tabName" to "Voice calls", "support" to true)))
        val fragment = ownPartyRoom("test:task-host", "Tasks").first.partyRoomFragment
        fragment.tapMenu()
        settle()
        assertTrue(tapText("Host center"))
        settleUntil { "Voice calls" in screenTexts() }
        // The task sheet is a child of the room fragment, and it is added.
        assertTrue(fragment.childFragmentManager.fragments.single { it is AnchorTaskDialog }.isAdded)
        assertTrue("Voice calls" in screenTexts())
    }

    @Test
    fun ownerRemovesAnAdminFromTheRoomsAdminList() {
        val admin = store.addUser("700002", "Helper")
        val (activity, room) = ownPartyRoom("test:creator", "Managed")
        // The admin is added in the store after the room exists.
        room.admins.add(admin.userId)
        activity.partyRoomFragment.tapMenu()
        settle()
        // The menu's label has a line break, so it is matched with one.
        assertTrue(tapText("Room\nManagement"))
        settle()
        assertTrue(tapText("Admin"))
        // Admin starts RoomAdminActivity, and the test builds it from that intent.
        Robolectric.buildActivity(RoomAdminActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        settleUntil { screenTexts().contains("Helper") }
        // Cancel on the admin's row removes them; the list then shows Add admin.
        assertTrue(tapText("Cancel"))
        settleUntil { room.admins.isEmpty() && screenTexts().contains("Add admin") }
        assertTrue(room.admins.isEmpty())
        assertTrue(screenTexts().contains("Add admin"))
    }

    /** The add-admin audience list: a load whose admin lookup failed, retried, gets the same page and skips none. */
    @Test
    fun audiencePageRetriedAfterAFailedAdminLookupIsTheSamePage() {
        val room = partyRoom("Crowd")
        // Two audience members; each page holds one item.
        room.audience.addAll(listOf(store.addUser("700011", "First").userId, store.addUser("700012", "Second").userId))
        startSignedIn(server, "test:crowd-owner")
        // failures-- > 0 is true only on the first call. So the admin lookup fails once (code 1),
        // then succeeds (code 0).
        var failures = 1
        server.rest.on("com.fensara.live.biz.live.LiveApi", "fetchRoomAdmins") {
            mapOf("code" to if (failures-- > 0) 1 else 0, "data" to null, "key" to null, "msg" to "busy")
        }
        val source = RoomAudiencesPagingSource(room.ownerId, "party", room.channelId)
        // A refresh with no key, a load size of 1, and no placeholders.
        val params = PagingSource.LoadParams.Refresh<Int>(null, 1, false)
        // The first load fails on the lookup; the second, with the same params, must return the
        // first member, 700011.
        assertTrue(runBlocking { source.load(params) } is PagingSource.LoadResult.Error)
        val page = runBlocking { source.load(params) } as PagingSource.LoadResult.Page
        assertEquals(listOf("700011"), page.data.map { it.audienceUserId })
    }

    /** A ranking row whose icons fit one row but overflow its width narrows the rank icon on its first measure. */
    @Test
    fun rankingRowNarrowsItsRankIconWhenItsOnlyRowOverflows() {
        // A fake icon that asks for 200 wide within the spec, is 20 high, and has the given sort
        // value.
        class Icon(private val s: Int) : View(app), IconView {
            override fun getSort() = s
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(resolveSize(200, widthMeasureSpec), 20)
        }
        // Sorts 3 and 22. Two icons of 200 each would take 400, over the 300 the spec allows.
        val manager = GameRankIconLayoutManager().apply { addIcon(Icon(3)); addIcon(Icon(22)) }
        manager.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), 0)
        // The total width comes down to exactly the 300 allowed.
        assertEquals(300, manager.totalWidth)
    }

    /** A taller icon that the rank group's break sends to a second row leaves the first row its own height. */
    @Test
    fun rankingRowsTakeTheHeightOfTheirOwnIcons() {
        // A fake icon 100 wide, with the given sort value and height.
        class Icon(private val s: Int, private val h: Int) : View(app), IconView {
            override fun getSort() = s
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(100, h)
        }
        // Sort 3 is 20 high, sort 0 is 40 high.
        val manager = GameRankIconLayoutManager().apply { addIcon(Icon(3, 20)); addIcon(Icon(0, 40)) }
        manager.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), 0)
        // The first rect stays 20 high. The second starts at 20 plus the second value of
        // iconViewMargin, the gap between rows.
        assertEquals(listOf(20, 20 + manager.iconViewMargin.second), listOf(manager.iconRects[0].height(), manager.iconRects[1].top))
    }

    /** A gifter's contribution labels of several periods give their row the month's icon. */
    @Test
    fun rankingsShowAGiftersMonthContributionLabel() {
        val room = partyRoom("Labels")
        // One contribution label for a period; its icon URL is the period plus .png.
        val label = { period: String -> mapOf("rankType" to "user_contribute_rank", "rankPeriodType" to period, "rankLabelIcon" to "$period.png") }
        // The rank reply has one gifter, labelled for both Month and Week.
        server.rest.on("com.fensara.live.biz.live.LiveApi", "getRoomRank") {
            mapOf("code" to 0, "msg" to "success", "data" to mapOf("totalCount" to 1, "records" to listOf(mapOf("userId" to "700021",
                "nickname" to "Gifter", "userLabelInfoResp" to mapOf("rankInfoList" to listOf(label("Month"), label("Week")))))))
        }
        val (_, fragment) = enterFromSearch(room)
        // The charm count opens the rankings.
        fragment.patternView!!.binding.charmButton.performClick()
        val pages = fragment.gameRankViewModel.pageInfos
        settleUntil { pages["TopGifter_day"]?.items?.isNotEmpty() == true }
        // Only the Month label's icon is left in the local list.
        assertEquals(listOf("Month.png"), pages["TopGifter_day"]!!.items[0].userLabelInfoResp?.localRankInfoList?.map { it.sourceUrl })
    }

    @Test
    fun rankingsListTheRoomsGiftersAndAudience() {
        val room = partyRoom("Ranked")
        // A rose costs 10, and the giver's balance is 100.
        store.addGift("rose", "Rose", 10)
        val giver = store.login("test:giver").first.also { store.balances[it.userId] = 100 }
        // Three roses sent through the API as the giver, before the viewer enters: 3 × 10 = 30.
        server.callAs("test:giver", "LiveApi", "sendGifts",
            """[{"giftCode":"rose","amount":3,"toUserId":"${room.ownerId}","channelId":"${room.channelId}","comboId":"r-1","comboState":true}]""")
        val (_, fragment) = enterFromSearch(room)
        // The header counts the room's gifts: the charm they brought and the diamonds they cost.
        val header = fragment.patternView!!.binding
        // Both header counts read 30: the charm the three roses brought, and the diamonds they
        // cost.
        settleUntil { header.charmButton.text.toString() == "30" }
        assertEquals(listOf("30", "30"), listOf(header.charmButton.text.toString(), header.flowButton.text.toString()))
        // The charm count opens the rankings on their top gifters, with the room's audience loaded behind.
        header.charmButton.performClick()
        val pages = fragment.gameRankViewModel.pageInfos
        // Two pages load: the gifters' and the audience's.
        settleUntil { pages.size == 2 && pages.values.all { it.items.isNotEmpty() } }
        assertTrue(ShadowDialog.getShownDialogs().any { it is PartyGameRankDialog })
        assertEquals("TopGifter", fragment.gameRankViewModel.selectedTab)
        // The giver ranks with 30; the audience page lists only the viewer.
        assertEquals(listOf(giver.userId to 30L), pages["TopGifter_day"]!!.items.map { it.userId to it.credit })
        assertEquals(listOf(viewer.userId), pages["Audiences_"]!!.items.map { it.userId })
    }

    @Test
    fun gameButtonOpensTheRoomsGames() {
        store.games.add(Store.Game(15, "Fruit party", "web", url = server.url + "/games/fruit"))
        // showJoyGame makes the input bar's game entry show.
        val (_, fragment) = enterFromSearch(partyRoom("Games").apply { showJoyGame = true })
        settleUntil { fragment.inputBar.layoutGame.isShown }
        fragment.inputBar.layoutGame.performClick()
        settleUntil { "Fruit party" in screenTexts() }
        // The game dialog is a child of the room fragment, tagged GameDialog.
        assertTrue(fragment.childFragmentManager.findFragmentByTag("GameDialog") is PartyRoomJoyGameDialog)
    }

    /** The seated owner, not in task mode, gets the microphone and invite buttons, not the game and task ones. */
    @Test
    fun seatedOwnerGetsTheMicrophoneAndInviteButtons() {
        val fragment = ownPartyRoom("test:inviter", "Invites").first.partyRoomFragment
        // Whether the input bar's view with this id is shown.
        fun shown(id: Int) = fragment.inputBar.root.findViewById<View>(id).isShown
        // Waits for the invite and microphone buttons before checking all four.
        settleUntil { shown(R.id.iv_invite) && shown(R.id.layout_micro) }
        // Invite and microphone are shown; task and game are hidden.
        assertEquals(listOf(true, true, false, false), listOf(R.id.iv_invite, R.id.layout_micro, R.id.iv_task, R.id.layout_game).map(::shown))
    }

    @Test
    fun luckySpinButtonOpensTheRoomsGamePage() {
        // With showGame set on the room, the lucky spin entry shows.
        val (_, fragment) = enterFromSearch(partyRoom("Spin").apply { showGame = true })
        settleUntil { fragment.inputBar.layoutGameLuckySpin.isShown }
        fragment.inputBar.layoutGameLuckySpin.performClick()
        // The game page is the latest Dialog, a LiveGameDialog.
        settleUntil { ShadowDialog.getLatestDialog() is LiveGameDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun menuMessagesOpenTheChatWithTheHost() {
        val room = partyRoom("Chatty")
        val (activity, fragment) = enterFromSearch(room)
        fragment.tapMenu()
        settle()
        assertTrue(tapText("Message message"))
        settle()
        // The conversation dialog sits on the activity, tagged conversationDialog.
        val dialog = activity.supportFragmentManager.findFragmentByTag("conversationDialog") as ConversationDialog
        // The conversation list's tap on the host's conversation.
        val host = UIConversation().apply {
            conversationTargetId = room.ownerId; conversationType = Conversation.ConversationType.PRIVATE; uiConversationTitle = "Host Chatty"
        }
        // Sends the tap through the IM conversation-list listener registered on RCManager, which
        // must report it handled.
        assertTrue(RCManager.instance.conversationListBehaviorListener!!.onConversationClick(activity, null, host))
        // The dialog then hosts a conversation fragment, with the host's id as target and the
        // host's title as its name.
        settleUntil { dialog.childFragmentManager.fragments.any { it is CusConversationFragment } }
        assertEquals(room.ownerId, dialog.currentTargetId)
        assertEquals("Host Chatty", dialog.binding.nameText.text.toString())
        assertTrue(dialog.childFragmentManager.fragments.any { it is CusConversationFragment })
    }

    @Test
    fun minimisingKeepsTheRoomAfterItsScreenCloses() {
        // Minimise is turned on in the server's strategy and loaded after entering.
        store.strategy["isMinimizeEnabled"] = true
        val room = partyRoom("Background")
        val (activity, fragment) = enterFromSearch(room)
        // Loads the strategy again so the minimise flag reaches LiveStrategyModel before the close
        // sheet opens.
        LiveStrategyModel.loadStrategy(false, null)
        settleUntil { LiveStrategyModel.isMinimizeEnabled }
        fragment.binding.afterCleanCloseButton.performClick()
        settle()
        // The sheet's minimise entry, matched by its label.
        assertTrue(tapText("Room minimize btn"))
        settleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The system destroys the finished screen.
        screen.destroy()
        settle()
        // After the screen is destroyed, the player is still in the channel and the manager still
        // holds the room's status. The server still lists the viewer in the audience.
        assertTrue(PartyRoomManager.player!!.joinedChannel)
        assertEquals(room.channelId, PartyRoomManager.roomStatusState.value?.liveRoomInfo?.channelId)
        assertTrue(room.audience.contains(viewer.userId))
    }

    @Test
    fun luckyBagSentInTheRoomShowsItsTip() {
        // enableLuckyBag turns on the room's lucky bags.
        val (activity, fragment) = enterFromSearch(partyRoom("Bags").apply { enableLuckyBag = true })
        // A balance that pays for a bag.
        store.balances[viewer.userId] = 1000L
        fragment.tapMenu()
        settle()
        assertTrue(tapText("Lucky bag"))
        // Taps Send once the bag sheet shows it.
        settleUntil { tapText("Send") }
        // Waits for the view model's lucky-bag state to reach 1.
        settleUntil { fragment.patternViewModel!!.luckyBagState.value == 1 }
        // Exactly one bag is stored on the server.
        assertEquals(1, store.luckyBags.size)
        // The tip's badge counts the room's bags and opens their list.
        assertTrue(tapText("1"))
        settle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is LuckyBagListDialog })
    }

    @Test
    fun roomWithoutLuckyBagsShowsNoTip() {
        // A bag waits in the room, but the room does not offer lucky bags.
        val (_, fragment) = enterFromSearch(partyRoom("No bags").apply { store.luckyBags.add(Store.LuckyBag(1, ownerId, channelId, "room", 100, 5, 0)) })
        settle()
        // The state stays 0 and the dialog's bag list stays empty, though the store holds a bag.
        // Reading the lazy's value creates the holder if it does not exist yet.
        assertEquals(0, fragment.patternViewModel!!.luckyBagState.value)
        assertTrue(fragment.dialogLazy.value.luckyBagList.value.isEmpty())
    }

    @Test
    fun viewerTappingALockedSeatIsOnlyToldItIsLocked() {
        // Seat 4 is locked in the store before entering.
        val room = partyRoom("Locked").apply { seats[4].locked = true }
        val (_, fragment) = enterFromSearch(room)
        fragment.binding.partyContainerView.getChildAt(4).performClick()
        settle()
        // Only the locked-seat toast, its text read through StringsHelper; the seat stays empty on
        // the server and on the screen.
        assertEquals(StringsHelper.getString("party_seat_tips_is_lock"), ShadowToast.getTextOfLatestToast())
        assertEquals(null, room.seats[4].userId)
        assertEquals(null, fragment.binding.partyContainerView.seatData[4].userInfo)
    }

    @Test
    fun ownerTappingASeatGetsTheOwnersSeatActions() {
        val (activity, room) = ownPartyRoom("test:creator", "Owner's seats")
        activity.partyRoomFragment.binding.partyContainerView.getChildAt(3).performClick()
        settle()
        // The owner's tap opens the seat operation dialog, and its lock entry locks seat 3.
        ShadowDialog.getShownDialogs().filterIsInstance<PartySeatOperationDialog>().single().findViewById<View>(R.id.tv_lock).performClick()
        settleUntil { room.seats[3].locked }
        assertTrue(room.seats[3].locked)
        // Seat 0 still holds the owner.
        assertEquals(room.ownerId, room.seats[0].userId)
    }

    @Test
    fun ownersMenuMusicOpensTheRoomsMusic() {
        // Turns music on in the server's strategy.
        store.strategy["musicEnabled"] = true
        val (activity, _) = ownPartyRoom("test:creator", "Tunes")
        // The menu's music item (its last row, below the fold of the test's small screen).
        activity.partyRoomFragment.openMenu().onMusicClick!!()
        // The music callback starts RoomMusicActivity, and the test builds it from that intent.
        val music = Robolectric.buildActivity(RoomMusicActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        // The screen opens on its list page, tagged music_list.
        assertTrue(music.supportFragmentManager.findFragmentByTag("music_list") is RoomMusicListFragment)
    }

    @Test
    fun ownerPutsUpAFreeBackgroundFromTheAdminMenu() {
        store.strategy["backgroundEnabled"] = true
        // One free background in the store, code stars.
        store.partyBgs.add(Store.PartyBg("stars", "Stars", "http://127.0.0.1/stars.png"))
        val (activity, room) = ownPartyRoom("test:creator", "Decor")
        activity.partyRoomFragment.tapMenu()
        settle()
        assertTrue(tapText("Room\nManagement"))
        settle()
        assertTrue(tapText("Background"))
        // Background starts PartyBgListActivity, and the test builds it from that intent.
        val bgList = Robolectric.buildActivity(PartyBgListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        // Use on the first row puts that background up, so the room's bgCode becomes stars.
        bgList.findViewById<RecyclerView>(R.id.rv_list).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.tv_use).performClick()
        settleUntil { room.bgCode != null }
        assertEquals("stars", room.bgCode)
    }

    // Party pushes: a seat invitation (133), its refusal told to the inviter (138), a block of the room (137).

    /** The owner's seat invitation reaches the viewer as a dialog; agreeing seats them on the free seat the server gives. */
    @Test
    fun acceptedSeatInvitationSeatsTheViewer() {
        val (room, fragment, dialog) = invitedToASeat("Invite")
        // The title names the inviter, "Host " plus the room title.
        assertEquals("Host Invite invites you", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // Agreeing seats the viewer; with the owner on seat 0, the server gives seat 1 here.
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        settleUntil { fragment.seatUser(1) == viewer.userId }
        assertEquals(viewer.userId, room.seats[1].userId)
        assertEquals(viewer.userId, fragment.seatUser(1))
        // The server removes the invitation once it is answered.
        assertTrue(store.partyInvites.isEmpty())
    }

    @Test
    fun refusedSeatInvitationEndsWithoutASeat() {
        val (room, _, dialog) = invitedToASeat("Shy")
        dialog.findViewById<View>(R.id.btn_refuse).performClick()
        assertRefusedWithoutASeat(room, dialog)
    }

    @Test
    fun unansweredSeatInvitationIsRefusedWhenItsCountdownEnds() {
        val (room, _, dialog) = invitedToASeat("Waiting")
        assertRefusedWithoutASeat(room, dialog)
    }

    /** A viewer in the party room [title] whom its owner invites to a seat: the room, its fragment and the invite dialog shown. */
    private fun invitedToASeat(title: String): Triple<Store.Room, PartyRoomFragment, Dialog> {
        val room = partyRoom(title)
        val (_, fragment) = enterFromSearch(room)
        server.rest.inviteToSeat(room, room.ownerId, viewer.userId)
        // The invite shows as a plain Dialog, found as the latest one shown.
        settleUntil { ShadowDialog.getLatestDialog() is PartyRoomInviteDialog }
        return Triple(room, fragment, ShadowDialog.getLatestDialog())
    }

    /** The invitation ends on the server, its dialog closes and the viewer holds no seat. */
    private fun assertRefusedWithoutASeat(room: Store.Room, dialog: Dialog) {
        // The server's invitation ends either through the refusal or through the countdown.
        settleUntil { store.partyInvites.isEmpty() }
        assertTrue(store.partyInvites.isEmpty())
        assertFalse(dialog.isShowing)
        assertTrue(room.seats.none { it.userId == viewer.userId })
    }

    @Test
    fun inviterIsToldTheInvitationWasRefused() {
        val (_, room) = ownPartyRoom("test:creator", "Inviting")
        // A type 138 refusal pushed to the owner; its msg becomes the toast.
        server.pushes.toUser(room.ownerId, "onPartyRoom", JSONObject().put("messageType", 138).put("channelId", room.channelId)
            .put("result", "refuse").put("msg", "Guest refused your invitation").put("timestamp", System.currentTimeMillis()))
        settleUntil { ShadowToast.getTextOfLatestToast() == "Guest refused your invitation" }
        assertEquals("Guest refused your invitation", ShadowToast.getTextOfLatestToast())
    }

    /** A block of another room is no concern of this one; a block of this room closes it. */
    @Test
    fun blockOfTheRoomClosesIt() {
        val room = partyRoom("Banned")
        val (activity, _) = enterFromSearch(room)
        // Sends the viewer a type 137 block push for the given channel.
        fun block(channelId: String) = server.pushes.toUser(viewer.userId, "onPartyRoom", JSONObject().put("messageType", 137)
            .put("channelId", channelId).put("operationReason", "Violation").put("timestamp", System.currentTimeMillis()))
        block("another-room")
        settle()
        // Another channel's block leaves this screen open.
        assertFalse(activity.isFinishing)
        block(room.channelId)
        settleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    // Ending a room, the chat pad and gifts on the seats.

    @Test
    fun ownerClosingTheRoomEndsItAndShowsItsBill() {
        val (activity, room) = ownPartyRoom("test:closer", "Last call")
        val fan = store.addUser("700005", "Fan")
        // The fan joins the audience directly in the store.
        room.audience.add(fan.userId)
        // A gift the fan sent while the room was live, as sendGifts books it.
        store.giftsGiven.add(Store.GiftGiven(fan.userId, room.ownerId, 300, channelId = room.channelId))
        // The room's income is raised to match the booked gift.
        room.giftIncome += 300
        val fragment = activity.partyRoomFragment
        fragment.binding.afterCleanCloseButton.performClick()
        settle()
        // The close sheet's close, then the confirm of the sheet it opens.
        (fragment.childFragmentManager.findFragmentByTag("close_or_exit") as CloseOrExitDialog).closeCallback!!()
        settle()
        (activity.supportFragmentManager.findFragmentByTag("ExitDialog") as CloseDialog).onConfirmClick!!()
        // The ending view shows once the close went through, and the server's room is no longer
        // live.
        settleUntil { fragment.endingView?.isShown == true }
        assertFalse(room.live)
        val ending = fragment.endingView!!
        // The text of a view in the ending, by id.
        fun text(id: Int) = ending.findViewById<TextView>(id).text.toString()
        // Gift diamonds (after the charm icon), gifters, audience.
        assertTrue(text(R.id.tv_gift_income_value).endsWith("300"))
        // One gifter and one audience member, both the fan.
        assertEquals(listOf("1", "1"), listOf(text(R.id.tv_gifter_value), text(R.id.tv_audience_value)))
        // The duration of a room that lived only seconds starts with 0:0:.
        assertTrue(text(R.id.tv_time).matches(Regex("0:0:\\d+")))
    }

    @Test
    fun viewersGetTheEndingWhenTheRoomEnds() {
        val room = partyRoom("Closing time")
        val (_, fragment) = enterFromSearch(room)
        // The destroy push goes to the room's channel, and so reaches its viewers.
        server.pushes.toRoom(room.channelId, "onLiveDestroy", JSONObject().put("channelId", room.channelId).put("reason", "broadcaster-close"))
        settleUntil { fragment.endingView?.isShown == true }
        // The ending names the host, "Host " plus the room title.
        assertEquals("Host Closing time", fragment.endingView!!.findViewById<TextView>(R.id.tv_nickname).text.toString())
    }

    /** A barrage typed in the input bar (its room barrage picked) costs the barrage's price and flies over the room. */
    @Test
    fun barrageFromTheInputBarCostsItsPriceAndFliesOverTheRoom() {
        store.strategy["barrageEnabled"] = true
        // Barrage type 143 costs 10.
        store.barragePrices[143] = 10
        val room = partyRoom("Barrage")
        val (activity, fragment) = enterFromSearch(room)
        // The balance is set after entering.
        store.balances[viewer.userId] = 100
        // Collects barrage views as they fly over the activity.
        val flown = barragesFlyingOver(activity)
        // Picks the room barrage; the end button then sends it.
        fragment.inputBar.frameBottom.performClick()
        fragment.inputBar.input.setText("hello all")
        fragment.inputBar.imageEnd.performClick()
        settleUntil { flown.isNotEmpty() }
        // 100 − 10 = 90.
        assertEquals(90L, store.balances[viewer.userId])
        // Exactly one barrage is stored, for this room's channel and with the typed text.
        assertEquals(listOf(room.channelId to "hello all"), store.barrages.map { it.channelId to it.content })
        assertEquals("hello all", flown.single().findViewById<TextView>(R.id.tv_content).text.toString())
    }

    /** Chat text over the barrage's 30 characters, typed before the room barrage is picked, is cut to 30 when it is picked. */
    @Test
    fun barragePickedAfterLongTextSendsOnlyItsFirst30Characters() {
        store.strategy["barrageEnabled"] = true
        store.barragePrices[143] = 10
        val room = partyRoom("Long barrage")
        val (_, fragment) = enterFromSearch(room)
        store.balances[viewer.userId] = 100
        // 36 characters, so the barrage keeps "a long line for the whole part".
        val text = "a long line for the whole party room"
        fragment.inputBar.input.setText(text)
        fragment.inputBar.frameBottom.performClick()
        fragment.inputBar.imageEnd.performClick()
        settleUntil { store.barrages.isNotEmpty() }
        assertEquals(listOf(text.take(30)), store.barrages.map { it.content })
    }

    /** The menu's Copy link copies the room's share link. */
    @Test
    fun menuCopiesTheRoomsLink() {
        val room = partyRoom("Shared")
        val (activity, fragment) = enterFromSearch(room)
        // The menu's Copy link (its last row, below the fold of the test's small screen).
        fragment.openMenu().onCopyLinkClick!!()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        settleUntil { clipboard.hasPrimaryClip() }
        // The link is the server URL, /share/ and the room's channel id.
        assertEquals("${server.url}/share/${room.channelId}", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }

    @Test
    fun chatLineTypedInTheInputBarReachesTheServerAndTheChatPad() {
        val room = partyRoom("Talk")
        val (_, fragment) = enterFromSearch(room)
        // The same binding the inputBar helper returns.
        val bar = fragment.patternView!!.binding.inputToolBar.binding
        bar.input.setText("hello party")
        bar.imageEnd.performClick()
        // Waits until the server holds the room's chat line and the chat pad shows it.
        settleUntil { store.roomChats[room.channelId].orEmpty().isNotEmpty() && screenTexts().any { it.contains("hello party") } }
        // The server keeps chat lines as JSON objects; the content field holds the text.
        assertEquals(listOf("hello party"), store.roomChats[room.channelId]!!.map { it.get("content").asString })
        assertTrue(screenTexts().any { it.contains("hello party") })
    }

    /** The card of a user picked on their seat opens the gift panel for them: the gift is theirs, not seat No.1's. */
    @Test
    fun giftFromASeatedUsersCardGoesToThatUser() {
        val room = partyRoom("Cake time")
        val zed = store.addUser("700007", "Zed")
        // Zed sits on seat 4 before the viewer enters.
        room.seats[4].userId = zed.userId
        store.addGift("rose", "Rose", 10)
        // The rose costs 10 and the cake 20; the second gift is tapped below, so seat 4's credit
        // becomes 20.
        store.addGift("cake", "Cake", 20)
        val (_, fragment) = enterFromSearch(room)
        store.balances[viewer.userId] = 100L
        fragment.binding.partyContainerView.getChildAt(4).performClick()
        settle()
        // By type: the room's follow prompt may open over them once the room has been watched 15 s.
        ShadowDialog.getShownDialogs().filterIsInstance<UserInfoPopupDialog>().last().findViewById<View>(R.id.giftcard)!!.performClick()
        settleUntil { ShadowDialog.getShownDialogs().any { it is GiftPanelPopupDialog2 } }
        val panel = ShadowDialog.getShownDialogs().filterIsInstance<GiftPanelPopupDialog2>().last()
        // The panel's receiver is Zed, not the owner on seat 0.
        assertEquals(zed.userId, panel.toUserId)
        // The open page's second gift (the first is selected when the panel opens).
        fun page() = (0 until panel.binding.giftPager.childCount).map { panel.binding.giftPager.getChildAt(it) }.firstOrNull { it.isShown } as RecyclerView?
        settleUntil { (page()?.childCount ?: 0) > 1 }
        // gift_1 inside the page's second cell.
        page()!!.getChildAt(1).findViewById<View>(R.id.gift_1).performClick()
        settleUntil { fragment.binding.partyContainerView.seatData[4].credit == 20L }
        // Seat 0 gets 0 and seat 4 gets 20.
        assertEquals(listOf(0L, 20L), listOf(0, 4).map { fragment.binding.partyContainerView.seatData[it].credit })
    }

    @Test
    fun anotherViewersGiftPlaysOnTheReceiversSeat() {
        val room = partyRoom("Gift rain")
        // Serves an SVGA file from the app's assets as the gift's seat animation.
        store.uploads["castle.svga"] = java.io.File("src/main/assets/ming_live_gift_btn.svga").readBytes()
        val (_, fragment) = enterFromSearch(room)
        val sender = store.addUser("700006", "Giver")
        val gift = JSONObject().put("giftCode", "castle").put("giftName", "Castle").put("price", 50)
            .put("micAnimation", "${server.url}/oss/castle.svga").put("micAnimationType", "svga")
        // A combo push from another user. linkUserData pairs the sender with the room's owner,
        // whose seat is 0.
        server.pushes.toRoom(room.channelId, "onLiveGiftCombo", JSONObject()
            .put("linkUserData", JSONArray().put(JSONObject().put("userId", sender.userId)).put(JSONObject().put("userId", room.ownerId)))
            .put("message", JSONArray().put(JSONObject().put("channelId", room.channelId).put("fromUserId", sender.userId)
                .put("contentObj", JSONObject().put("amount", 1).put("comboId", "g1").put("liveGiftVO", gift)))))
        // Seat 0's view, whose effect view plays the gift.
        val ownerSeat = fragment.binding.partyContainerView.seatViews[0]
        val effect = ownerSeat.findViewById<com.opensource.svgaplayer.SVGAImageView>(R.id.svga_seat_emoji)
        settleUntil { effect.isAnimating }
        assertTrue(effect.isAnimating)
        // The seat's current effect is the gift's animation URL.
        assertEquals("${server.url}/oss/castle.svga", ownerSeat.currentEffect?.url)
    }
}

/** The party room a test entered goes with the test's app process. */
internal fun leavePartyRoom() {
    // Clears the player and the room manager's room and channel; PartyRoomTest calls this after
    // every test.
    PartyRoomManager.destroyPlayer()
    LiveRoomManager.instance.roomInfo = null
    LiveRoomManager.instance.setChannelId(null)
}

/**
 * The room's input bar binding, reached through the pattern view; !! fails if that view is not
 * created.
 */
internal val PartyRoomFragment.inputBar get() = patternView!!.binding.inputToolBar.binding

/** Taps the input bar's menu button, which opens the room's menu. */
internal fun PartyRoomFragment.tapMenu() = inputBar.root.findViewById<View>(R.id.layout_menu).apply { assertTrue(isShown) }.performClick()

/** Opens the room's menu by its button; returns the menu, for its rows below the fold of the test's small screen. */
internal fun PartyRoomFragment.openMenu(): PartyMenuDialog {
    tapMenu()
    settle()
    // single: exactly one menu dialog among the fragment's children after the tap.
    return childFragmentManager.fragments.filterIsInstance<PartyMenuDialog>().single()
}
