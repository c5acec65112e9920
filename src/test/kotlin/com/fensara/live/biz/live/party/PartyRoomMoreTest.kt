package com.fensara.live.biz.live.party

import android.Manifest
import android.content.Intent
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.biz.lucky_bag.LuckyBagListDialog
import com.fensara.live.biz.search.UserSearchActivity
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.fensara.live.strings.StringsHelper
import com.fensara.live.tapText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Party room jobs past entering: lucky bags, the owner's seat sheet. */
@RunWith(RobolectricTestRunner::class)
class PartyRoomMoreTest {
    @get:Rule val server = StandInServer()

    private val app = RuntimeEnvironment.getApplication()
    private val store get() = server.store
    private lateinit var me: Store.User
    private lateinit var activity: MultiRoomActivity

    /** Signs in as [identity], makes the party room (its owner on the first seat), and enters it from the owner's search result. */
    private fun enter(identity: String, owner: (Store.User) -> Store.User = { store.addUser("900100", "Host") }, setup: Store.Room.() -> Unit = {}): Pair<Store.Room, PartyRoomFragment> {
        me = startSignedIn(server, identity).first
        val room = owner(me).let { store.addRoom(it, "Party", mode = "party").apply { seats[0].userId = it.userId }.apply(setup) }
        WebSocketService.getInstance().createConnection()
        Robolectric.buildActivity(UserSearchActivity::class.java, Intent(app, UserSearchActivity::class.java)).setup().get().viewModel.fetchUserInfo(room.ownerId)
        settle()
        assertTrue(tapText("Party"))
        settle()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity = Robolectric.buildActivity(MultiRoomActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settleUntil { PartyRoomManager.player?.joinedChannel == true && activity.partyRoomFragment.binding.partyContainerView.seatData.isNotEmpty() }
        return room to activity.partyRoomFragment
    }

    @After
    fun endProcess() {
        PartyRoomManager.destroyPlayer()
        LiveRoomManager.instance.roomInfo = null
        LiveRoomManager.instance.setChannelId(null)
    }

    @Test
    fun luckyBagSentInTheRoomShowsItsTip() {
        val (_, fragment) = enter("test:bags", setup = { enableLuckyBag = true })
        store.balances[me.userId] = 1000L
        fragment.patternViewModel!!.onMoreClick()
        settle()
        assertTrue(tapText("Lucky bag"))
        settleUntil { tapText("Send") }
        settleUntil { fragment.patternViewModel!!.luckyBagState.value == 1 }
        assertEquals(1, store.luckyBags.size)
        // The tip's badge counts the room's bags and opens their list.
        assertTrue(tapText("1"))
        settle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is LuckyBagListDialog })
    }

    @Test
    fun roomWithoutLuckyBagsShowsNoTip() {
        // A bag waits in the room, but the room does not offer lucky bags.
        val (_, fragment) = enter("test:nobags", setup = { store.luckyBags.add(Store.LuckyBag(1, ownerId, channelId, "room", 100, 5, 0)) })
        settle()
        assertEquals(0, fragment.patternViewModel!!.luckyBagState.value)
        assertTrue(fragment.dialogLazy.value.luckyBagList.value.isEmpty())
    }

    @Test
    fun viewerTappingALockedSeatIsOnlyToldItIsLocked() {
        val (room, fragment) = enter("test:locked", setup = { seats[4].locked = true })
        fragment.binding.partyContainerView.getChildAt(4).performClick()
        settle()
        assertEquals(StringsHelper.getString("party_seat_tips_is_lock"), ShadowToast.getTextOfLatestToast())
        assertEquals(null, room.seats[4].userId)
        assertEquals(null, fragment.binding.partyContainerView.seatData[4].userInfo)
    }
}
