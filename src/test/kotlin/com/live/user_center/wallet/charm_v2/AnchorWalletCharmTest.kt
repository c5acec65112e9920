/*
 * Exercises AnchorWalletCharmActivityV2 and its view models under Robolectric against the
 * StandInServer rule. Two tests open the wallet from HomeActivity by reading the intent that start
 * recorded. One taps a live-data row and checks the extras of the detail intent. The other
 * recreates the activity and checks that the weekly income page is restored. A third test feeds a
 * host-bonus response into CharmFlowIncomeFragmentVM and checks the node tree it builds. The
 * transfer helper reaches the wallet through a party room: conversation list, then the agent's
 * chat, then the transfer button. The two transfer tests then check the charm balances in the
 * store, and leavePartyRoom runs after every test.
 */
package com.live.user_center.wallet.charm_v2

import android.Manifest
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.im.message.FragmentMessage
import com.fensara.live.biz.live.party.leavePartyRoom
import com.fensara.live.biz.live.party.tapMenu
import com.fensara.live.biz.live.party.MultiRoomActivity
import com.fensara.live.biz.live.party.PartyRoomManager
import com.fensara.live.biz.live.party.popup.conversation.ConversationDialog
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil
import com.fensara.live.settle
import com.fensara.live.screenTexts
import com.fensara.live.settleUntil
import com.fensara.live.standin.Store
import com.fensara.live.tapText
import androidx.lifecycle.ViewModelProvider
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.fensara.live.strings.StringsHelper
import com.live.user_center.wallet.charm_v2.adapter.IncomeItemProvider
import com.live.user_center.wallet.charm_v2.adapter.IncomeTypeProvider
import com.mingu.live.R
import io.rong.imkit.model.UIConversation
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.util.concurrent.ConcurrentHashMap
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

/** The host's charm wallet: its live-data page lists the day's lives by the charm they earned. */
@RunWith(RobolectricTestRunner::class)
class AnchorWalletCharmTest {
    @get:Rule val server = StandInServer()

    /** Tapping a live of the day opens its detail with the live's title, income and channel. */
    @Test
    fun aLiveOfTheDayOpensItsDetail() {
        // The lambda adjusts the host record before sign-in completes; the returned intent is the
        // one HomeActivity is built from.
        val (user, intent) = startSignedIn(server, "google:charm-host") { it.userType = 2 }
        // The room belongs to this host, and its giftIncome of 1200 is the value the detail's
        // key_total must carry.
        val room = server.store.addRoom(user, "Night show").apply { giftIncome = 1200 }
        // Opened from Home as the user-task dialog opens it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // Only asks home to launch the wallet; Robolectric records the intent, and the next line
        // builds the activity from it.
        AnchorWalletCharmActivityV2.start(home)
        val wallet = Robolectric.buildActivity(AnchorWalletCharmActivityV2::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settleUntil { wallet.charmsFragment.view != null }
        wallet.charmsFragment.binding.liveDataTab.performClick()
        // Defined as a function because liveFragment and its view exist only after the tab switch,
        // so each call looks them up again and may return null.
        fun list() = wallet.charmsFragment.liveFragment?.view?.findViewById<RecyclerView>(R.id.rv_flow_live)
        settleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
        // In the first row, iv_bg_detail is the view whose click starts the detail.
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_bg_detail).performClick()
        val detail = shadowOf(wallet).nextStartedActivity
        assertEquals(CharmFlowLiveDetailActivity::class.java.name, detail.component?.className)
        assertEquals(room.channelId, detail.getStringExtra("key_channelId"))
        // The title extra is a fixed string resource, not the room's name "Night show".
        assertEquals(StringsHelper.getString("live_wallet_charm_flow_live_detail_title"), detail.getStringExtra("key_title"))
        // The 1200 set on the room arrives as a long; the default of 0 would show up if the extra
        // were missing.
        assertEquals(1200L, detail.getLongExtra("key_total", 0))
    }

    /** Turning the phone rebuilds the wallet from its saved pages, the weekly income list among them. */
    @Test
    fun theWalletComesBackAfterARotation() {
        val (_, intent) = startSignedIn(server, "google:charm-host") { it.userType = 2 }
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        AnchorWalletCharmActivityV2.start(home)
        // Keeps the controller rather than the activity, so that recreate can be called on it.
        val wallet = Robolectric.buildActivity(AnchorWalletCharmActivityV2::class.java, shadowOf(home).nextStartedActivity).setup()
        settleUntil { wallet.get().charmsFragment.weeklyFragment?.incomeFragment?.isAdded == true }
        // Destroys the activity and builds a new one, restoring its fragments from saved state.
        wallet.recreate()
        settle()
        // Looked up through the new activity's fragment manager; single() also fails if the
        // restore left two AnchorCharmsFragment instances.
        val charms = wallet.get().supportFragmentManager.fragments.filterIsInstance<AnchorCharmsFragment>().single()
        assertTrue(charms.weeklyFragment!!.incomeFragment.isAdded)
    }

    /** A host bonus in the week's income is named, in its row and its group's header, as the host bonus. */
    @Test
    fun theWeeksHostBonusIsNamedAsSuch() {
        // Replaces LiveApi's fetchCharmFlowCategory response with an empty periodData and a
        // periodDataV2 that holds only hostBonus 300.
        server.rest.on("com.live.web.LiveApi", "fetchCharmFlowCategory") {
            mapOf("code" to 0, "data" to mapOf("periodData" to emptyMap<String, Any>(), "periodDataV2" to mapOf("hostBonus" to 300)), "msg" to "success")
        }
        startSignedIn(server, "google:charm-host") { it.userType = 2 }
        // Created directly, without an activity or ViewModelProvider, and only after the sign-in
        // above.
        val income = CharmFlowIncomeFragmentVM()
        income.refreshFlow()
        settleUntil { income.incomeList.value.isNotEmpty() }
        // single() and the casts fix the shape: the one hostBonus field becomes one group node
        // holding one item node.
        val group = income.incomeList.value.single() as IncomeTypeProvider.Node
        val row = group.childNode!!.single() as IncomeItemProvider.Node
        assertEquals(StringsHelper.getString("agency_host_bonus"), group.text)
        assertEquals(StringsHelper.getString("agency_host_bonus"), row.name)
        // The 300 from the response comes through as a Long amount.
        assertEquals(300L, row.amount)
    }

    /** Each test is a new app process: the party room a test entered goes with it. */
    @After
    fun leaveRoom() = leavePartyRoom()

    /**
     * A host with 1000 charm, whose agency's agent [to] (followed) wrote to them, opens the messages of a party room
     * they entered, taps the agent's chat and its transfer button: the wallet opens with [to] filled in. Then types
     * [amount] and taps Transfer.
     */
    private fun transfer(to: Store.User, amount: String, typedUid: String? = null): Store.User {
        val app = RuntimeEnvironment.getApplication()
        // A separate owner, placed in seat 0, makes up the party room that the host enters.
        val owner = server.store.addUser("900001", "Party host")
        val room = server.store.addRoom(owner, "Lounge", mode = "party").apply { seats[0].userId = owner.userId }
        val (user, intent) = startSignedIn(server, "google:charm-giver") {
            // Seeds 1000 charm and lists the host among charmTransferers; the 800 and 1000 checks
            // below start from this balance.
            it.userType = 2; server.store.charm[it.userId] = 1000; server.store.charmTransferers.add(it.userId)
            server.store.agencies[it.userId] = Store.Agency("g1", to.userId, to)
            server.store.follows[it.userId] = ConcurrentHashMap.newKeySet<String>().apply { add(to.userId) }
            // Connects the IM client as the agent and sends one text to the host, giving the
            // host's conversation list a row for the agent; the client disconnects before the app
            // connects as the host.
            RongIMClient.connect("${to.userId}:peer", null)
            RongIMClient.getInstance().sendMessage(Message.obtain(it.userId, Conversation.ConversationType.PRIVATE, TextMessage.obtain("Send it to me")), null, null, null)
            settle()
            RongIMClient.getInstance().disconnect()
        }
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        // Before the room is entered, the host's extra info must show bindGuild and the IM client
        // must be connected.
        settleUntil { LiveUserExtraInfoModel.extraInfo?.bindGuild == true && RCManager.getInstance().connected.get() }
        // Clears the records of what Home started, so the next started activity read is the
        // room's.
        shadowOf(app).clearNextStartedActivities()
        // Entered as the fans list opens a room.
        OpenLiveRoomUtil.startLiveRoom(room.channelId, "Follower", null)
        settleUntil { shadowOf(app).peekNextStartedActivity() != null }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val party = Robolectric.buildActivity(MultiRoomActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The safe call counts a missing player as not joined.
        settleUntil { PartyRoomManager.player?.joinedChannel == true }
        party.partyRoomFragment.tapMenu()
        settle()
        // tapText reports whether it found the text, so the assert fails if the menu has no
        // "Message message" entry.
        assertTrue(tapText("Message message"))
        settle()
        // The cast fails if no fragment carries the "conversationDialog" tag.
        val dialog = party.supportFragmentManager.findFragmentByTag("conversationDialog") as ConversationDialog
        val messages = dialog.childFragmentManager.fragments.filterIsInstance<FragmentMessage>().single()
        val rows = messages.currentListFragment!!.requireView() as ListView
        settleUntil { rows.adapter.count > 0 }
        // single() requires exactly one conversation whose target is the agent.
        val agentRow = (0 until rows.adapter.count).single { (rows.adapter.getItem(it) as UIConversation).conversationTargetId == to.userId }
        // Passes the row's view, its position and id 0, which fires the list's item-click listener
        // as a tap would.
        rows.performItemClick(rows.adapter.getView(agentRow, null, rows), agentRow, 0)
        settle()
        dialog.binding.transferCharmButton.performClick()
        val wallet = Robolectric.buildActivity(AnchorWalletCharmActivityV2::class.java, shadowOf(party).nextStartedActivity).setup().get()
        // The service-fee line on screen shows that the form has loaded.
        settleUntil { "Service fee: 5.0" in screenTexts() }
        // The form's fields write these as the user types.
        val form = ViewModelProvider(wallet)[CharmsTransferViewModel::class.java]
        // Overrides the prefilled target; an empty string leaves the form with no user.
        typedUid?.let { form.targetUid.value = it }
        form.amountText.value = amount
        // This first Transfer tap leads to the confirmation that the tests below wait for.
        assertTrue(tapText("Transfer"))
        return user
    }

    @Test
    fun aConfirmedTransferMovesTheCharmLessTheFee() {
        val agency = server.store.addUser("100950", "Agency")
        val user = transfer(agency, "200")
        settleUntil { "Confirm transfer" in screenTexts() }
        // The second Transfer tap, on the confirmation, carries out the transfer.
        assertTrue(tapText("Transfer"))
        settleUntil { server.store.charm[agency.userId] != null }
        // 200 is sent out of 1000, leaving the host with 800, while the agency receives 190, which
        // is 10 less than the amount sent.
        assertEquals(190L, server.store.charm[agency.userId])
        assertEquals(800L, server.store.charm[user.userId])
    }

    @Test
    fun aTransferWithoutAUserIsRefused() {
        val user = transfer(server.store.addUser("100951", "Agency"), "200", typedUid = "")
        settleUntil { "The user does not exist" in screenTexts() }
        assertTrue("The user does not exist" in screenTexts())
        // The balance stays at the seeded 1000, so the refused transfer took nothing.
        assertEquals(1000L, server.store.charm[user.userId])
    }
}
