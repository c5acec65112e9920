package com.fensara.live.biz.liv.usercenter.diamonds

import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.startSignedIn
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The wallet: the diamond balance the server keeps, and the records of each kind by month. */
@RunWith(RobolectricTestRunner::class)
class DiamondWalletTest {
    @get:Rule
    val server = StandInServer()

    private lateinit var userId: String

    @Before
    fun setUp() {
        // Signed in and started from the launcher, whose start tasks load the strings, art and routes.
        userId = startSignedIn(server, "google:wallet").first.userId
    }


    @Test
    fun managementShowsTheBalanceGrouped() {
        // 1234567 must appear as "1,234,567", grouped in threes by commas.
        server.store.balances[userId] = 1234567L
        val activity = Robolectric.buildActivity(DiamondManagementActivity::class.java).setup().get()
        // The balance is fetched after the activity exists, so the screen is already observing
        // when the update arrives.
        DiamondsModel.updateDiamondAccount()
        settleUntil { activity.binding.tvDiamondsNum.text.toString() == "1,234,567" }
        assertEquals("1,234,567", activity.binding.tvDiamondsNum.text.toString())
    }

    @Test
    fun storeListsTheGoodsOnItsPage() {
        // Goods are id, title, price and amount; the screen shows the amount "100" and the price
        // "$0.99".
        server.store.goods["d100"] = Store.Goods("d100", "100 diamonds", 0.99, 100)
        server.store.goods["d600"] = Store.Goods("d600", "600 diamonds", 4.99, 600)
        Robolectric.buildActivity(DiamondManagementActivity::class.java).setup()
        // The goods as Home loads them at start.
        GoodsStrategyModel.getGoodsList(false)
        // Waits for the second item's price; the full set is then checked at once.
        settleUntil { "$4.99" in screenTexts() }
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("100", "$0.99", "600", "$4.99")))
    }

    @Test
    fun recordsShowTheRechargesOfTheMonth() {
        val now = System.currentTimeMillis()
        // A single diamond recharge of 100, dated one minute before now.
        server.store.records.add(Store.Record(userId, "Diamond", "Recharge 100", 100, now - 60_000))
        Robolectric.buildActivity(DiamondRecordActivity::class.java).setup()
        settleUntil { screenTexts().any { it.startsWith("Time:") } }
        val texts = screenTexts()
        // The record's time is shown after "Time:" as the Instant's ISO string for that same
        // moment.
        assertTrue(texts.toString(), "Time:${Instant.ofEpochMilli(now - 60_000)}" in texts)
    }
}
