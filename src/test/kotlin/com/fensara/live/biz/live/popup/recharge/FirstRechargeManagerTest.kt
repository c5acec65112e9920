package com.fensara.live.biz.live.popup.recharge

import androidx.appcompat.app.AppCompatActivity
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.fensara.live.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The first-recharge offer in a room: it shows the offer's diamond value; its button buys the offer's goods, unpaid without the Play Store. */
@RunWith(RobolectricTestRunner::class)
class FirstRechargeManagerTest {
    @get:Rule val server = StandInServer()

    @Test
    fun offerShowsItsValueAndItsButtonOrdersTheGoodsUnpaid() {
        server.store.goods["first_1"] = Store.Goods("first_1", "Starter pack", 0.99, 880)
        server.store.firstRecharge = Store.FirstRecharge("first_1", listOf("Gold frame"), 3600)
        val (user, intent) = startSignedIn(server, "google:first")
        // Home's start loads the offer (and sets up billing).
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        settleUntil { FirstRechargeManager.hasPopupExtra() }
        val room = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As the room's input bar does on its first-recharge button.
        FirstRechargeManager.showDialog(room, null, 4)
        settleUntil { screenTexts().any { it.endsWith("880") } }
        assertTrue(screenTexts().any { it.endsWith("880") })
        assertTrue(tapText("Recharge now"))
        settleUntil { server.store.orders.isNotEmpty() }
        val order = server.store.orders.values.single()
        assertEquals("first_1", order.goodsCode)
        assertFalse(order.paid)
        assertEquals(0L, server.store.balances[user.userId])
    }
}
