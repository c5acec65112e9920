package com.fensara.live.biz.liv.game_diamond

import androidx.appcompat.app.AppCompatActivity
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.startSignedIn
import com.fensara.live.standin.Routes
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Game-diamond exchange: a tapped rate turns diamonds into game diamonds, only with diamonds enough. */
@RunWith(RobolectricTestRunner::class)
class GameDiamondExchangeDialogTest {
    @get:Rule
    val server = StandInServer()

    private lateinit var userId: String

    @Before
    fun setUp() {
        // Signed in and started from the launcher, whose start tasks load the strings, art and routes.
        userId = startSignedIn(server, "google:gamer").first.userId
        // 300 covers the 100 rate but not the 500 one.
        server.store.balances[userId] = 300L
        // A rate is the diamond cost, then the game diamonds given: tapping "100" leaves 300 − 100
        // = 200 diamonds and 1000 game diamonds.
        server.store.rates.add(Store.Rate(100, 1000))
        server.store.rates.add(Store.Rate(500, 5500))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GameDiamondExchangeDialog().show(activity.supportFragmentManager, "GameDiamondExchangeDialog")
        // The rates come from the server; seeing "500" means both rows are on screen and can be
        // tapped.
        settleUntil { "500" in screenTexts() }
    }


    @Test
    fun tappedRateExchangesAndRefreshesTheBalance() {
        // The failure message lists the screen texts and requested paths, showing why no "100" was
        // found to tap.
        assertTrue(screenTexts().toString() + server.store.requests.map { it.path }, tapText("100"))
        // The balance refresh follows the exchange reply, so the test waits on the LiveData rather
        // than the server.
        settleUntil { DiamondsModel.accountLiveData.value?.gameDiamond == 1000L }
        assertEquals(200L, server.store.balances[userId])
        assertEquals(1000L, server.store.gameDiamonds[userId])
        assertEquals(1000L, DiamondsModel.accountLiveData.value?.gameDiamond)
    }

    @Test
    fun rateAboveTheBalanceExchangesNothing() {
        fun balanceFetches() = server.store.requests.count { it.path == Routes.path("com.fensara.live.biz.live.LiveApi", "fetchDiamondAccount") }
        // Counted before the tap, so the final comparison sees only fetches the tap caused.
        val fetched = balanceFetches()
        assertTrue(tapText("500"))
        // The refused request still reaches the server; the following settle lets its reply be
        // handled before the checks.
        settleUntil { server.store.requests.any { it.path == Routes.path("com.fensara.live.biz.live.LiveApi", "exchange") } }
        settle()
        assertEquals(300L, server.store.balances[userId])
        assertEquals(null, server.store.gameDiamonds[userId])
        // Refused: the balance is not fetched again.
        assertEquals(fetched, balanceFetches())
    }
}
