package com.fensara.live.biz.live.user.charm

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.user.charm.exchange.CharmToDiamondFragment
import com.fensara.live.databinding.FragmentCharmToDiamondBinding
import com.fensara.live.settleUntil
import com.fensara.live.standin.Routes
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserCharmActivityTest {
    @get:Rule val server = StandInServer()

    /** Opens the charm wallet from Home as the user-task dialog does, goes to the exchange page and taps its first offer. */
    private fun tapFirstOffer(identity: String, seed: (Store.User) -> Unit): FragmentCharmToDiamondBinding {
        server.store.charmRates.add(Store.CharmRate(100, 10))
        val home = Robolectric.buildActivity(HomeActivity::class.java, startSignedIn(server, identity, seed).second).setup().get()
        UserCharmActivity.start(home)
        val charm = Robolectric.buildActivity(UserCharmActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settleUntil { charm.binding.btnExchange.isShown }
        charm.binding.btnExchange.performClick()
        val page = charm.fragments.first { it is CharmToDiamondFragment }
        settleUntil { page.view != null }
        val binding = DataBindingUtil.getBinding<FragmentCharmToDiamondBinding>(page.requireView())!!
        settleUntil { binding.rvCharm.findViewHolderForAdapterPosition(0) != null }
        binding.rvCharm.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return binding
    }

    /** Confirming an offer turns the user's charm into diamonds. */
    @Test
    fun confirmedExchangeTurnsCharmIntoDiamonds() {
        var userId = ""
        tapFirstOffer("google:charm") { userId = it.userId; server.store.charm[it.userId] = 250 }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_confirm).performClick()
        settleUntil { server.store.charm[userId] == 150L }
        assertEquals(150L, server.store.charm[userId])
        assertEquals(10L, server.store.balances[userId])
    }

    /** With today's exchanges used up, tapping an offer shows the daily-count tip and sends no exchange. */
    @Test
    fun exchangePastTheDailyCountShowsTheLimitTip() {
        server.store.charmDayExchangeCap = 3
        val binding = tapFirstOffer("google:charm") { server.store.charm[it.userId] = 250; server.store.charmExchangesToday[it.userId] = 3 }
        assertRefusedWithTip(binding, "live_wallet_charm_flow_exchange_time_limit")
    }

    /** With an offer worth more charm than today's amount cap leaves, tapping it shows the amount tip and sends no exchange. */
    @Test
    fun exchangePastTheDailyAmountShowsTheAmountTip() {
        server.store.charmDayAmountCap = 1000
        val binding = tapFirstOffer("google:charm") { server.store.charm[it.userId] = 250; server.store.charmExchangedToday[it.userId] = 950 }
        assertRefusedWithTip(binding, "live_wallet_charm_flow_exchange_amount_limit")
    }

    /** The offer's tip shows the string [key] and no exchange reaches the server. */
    private fun assertRefusedWithTip(binding: FragmentCharmToDiamondBinding, key: String) {
        assertEquals(StringsHelper.getString(key), binding.tvLimitTip.text.toString())
        assertEquals(View.VISIBLE, binding.llLimitTip.visibility)
        val exchangePath = Routes.path("com.fensara.live.biz.live.LiveApi", "submitCharmExchange")
        assertTrue(server.store.requests.none { it.path == exchangePath })
    }
}
