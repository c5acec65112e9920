package com.fensara.live.biz.live.recharge

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.biz.store.purchase.BillingManager
import com.fensara.live.biz.store.purchase.PurchaseManager
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The room's diamond recharge: tapping a package orders it through the live service; unpaid without the Play Store, nothing is credited. */
@RunWith(RobolectricTestRunner::class)
class DiamondRechargeDialogV2Test {
    @get:Rule val server = StandInServer()

    @Test
    fun tappingAPackageOrdersItLiveAndCreditsNothing() {
        server.store.goods["d500"] = Store.Goods("d500", "500 diamonds", 4.99, 500)
        val user = startSignedIn(server, "google:room").first
        PurchaseManager.getInstance().billingManager =
            BillingManager(RuntimeEnvironment.getApplication()).also { it.sceneListener = PurchaseManager.getInstance() }
        val room = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The goods as Home loads them at start.
        GoodsStrategyModel.getGoodsList(false)
        // As the gift panel does when a gift costs more than the balance.
        RechargeDialogHolder.show2(room, true)
        fun dialog() = room.supportFragmentManager.findFragmentByTag("DiamondRechargeDialogV2")
        fun packages() = dialog()?.childFragmentManager?.fragments.orEmpty().filterIsInstance<GooglePlayDiamondFragment>()
            .firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.rv_diamonds) }
        // The package row the list lays out, tapped.
        settleUntil { packages()?.childCount == 1 }
        packages()!!.getChildAt(0).performClick()
        settleUntil { server.store.orders.isNotEmpty() && dialog() == null }
        val order = server.store.orders.values.single()
        assertEquals("d500", order.goodsCode)
        assertTrue(order.orderNo.startsWith("live_"))
        assertFalse(order.paid)
        assertEquals(0L, server.store.balances[user.userId])
        assertEquals(null, dialog())
    }
}
