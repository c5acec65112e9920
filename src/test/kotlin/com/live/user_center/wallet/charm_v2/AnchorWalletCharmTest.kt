package com.live.user_center.wallet.charm_v2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.screenTexts
import com.fensara.live.settleUntil
import com.fensara.live.standin.Store
import com.fensara.live.tapText
import androidx.lifecycle.ViewModelProvider
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.fensara.live.strings.StringsHelper
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The host's charm wallet: its live-data page lists the day's lives by the charm they earned. */
@RunWith(RobolectricTestRunner::class)
class AnchorWalletCharmTest {
    @get:Rule val server = StandInServer()

    /** Tapping a live of the day opens its detail with the live's title, income and channel. */
    @Test
    fun aLiveOfTheDayOpensItsDetail() {
        val (user, intent) = startSignedIn(server, "google:charm-host") { it.userType = 2 }
        val room = server.store.addRoom(user, "Night show").apply { giftIncome = 1200 }
        // Opened from Home as the user-task dialog opens it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        AnchorWalletCharmActivityV2.start(home)
        val wallet = Robolectric.buildActivity(AnchorWalletCharmActivityV2::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settleUntil { wallet.charmsFragment.view != null }
        wallet.charmsFragment.binding.liveDataTab.performClick()
        fun list() = wallet.charmsFragment.liveFragment?.view?.findViewById<RecyclerView>(R.id.rv_flow_live)
        settleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_bg_detail).performClick()
        val detail = shadowOf(wallet).nextStartedActivity
        assertEquals(CharmFlowLiveDetailActivity::class.java.name, detail.component?.className)
        assertEquals(room.channelId, detail.getStringExtra("key_channelId"))
        assertEquals(StringsHelper.getString("live_wallet_charm_flow_live_detail_title"), detail.getStringExtra("key_title"))
        assertEquals(1200L, detail.getLongExtra("key_total", 0))
    }
    /**
     * A host with 1000 charm opens the wallet as a chat's transfer button does, with the receiver [to] filled in,
     * types [amount] and taps Transfer.
     */
    private fun transfer(to: Store.User, amount: String, typedUid: String? = null): Store.User {
        val (user, intent) = startSignedIn(server, "google:charm-giver") {
            it.userType = 2; server.store.charm[it.userId] = 1000; server.store.charmTransferers.add(it.userId)
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        AnchorWalletCharmActivityV2.startWithTransferUserId(home, to.userId)
        val wallet = Robolectric.buildActivity(AnchorWalletCharmActivityV2::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settleUntil { "Service fee: 5.0" in screenTexts() }
        // The form's fields write these as the user types.
        val form = ViewModelProvider(wallet)[CharmsTransferViewModel::class.java]
        typedUid?.let { form.targetUid.value = it }
        form.amountText.value = amount
        assertTrue(tapText("Transfer"))
        return user
    }

    @Test
    fun aConfirmedTransferMovesTheCharmLessTheFee() {
        val agency = server.store.addUser("100950", "Agency")
        val user = transfer(agency, "200")
        settleUntil { "Confirm transfer" in screenTexts() }
        assertTrue(tapText("Transfer"))
        settleUntil { server.store.charm[agency.userId] != null }
        assertEquals(190L, server.store.charm[agency.userId])
        assertEquals(800L, server.store.charm[user.userId])
    }

    @Test
    fun aTransferWithoutAUserIsRefused() {
        val user = transfer(server.store.addUser("100951", "Agency"), "200", typedUid = "")
        settleUntil { "The user does not exist" in screenTexts() }
        assertTrue("The user does not exist" in screenTexts())
        assertEquals(1000L, server.store.charm[user.userId])
    }
}
