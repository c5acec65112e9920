package com.fensara.live.biz.live.promotion

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.biz.store.purchase.BillingManager
import com.fensara.live.biz.store.purchase.PurchaseManager
import com.fensara.live.settle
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
import org.robolectric.shadows.ShadowDialog

/** Promotions: promoted goods pop the promotion dialog; a choice with no goods buys nothing and closes it; a chosen product is ordered, unpaid without the Play Store. */
@RunWith(RobolectricTestRunner::class)
class PromotionProductDialogTest {
    @get:Rule val server = StandInServer()

    @Test
    fun promotedGoodsPopTheDialogAndOnlyAChoiceWithGoodsIsOrdered() {
        server.store.goods["p1"] = Store.Goods("p1", "Promo pack", 1.99, 300)
        // The second promotion (the dialog's default choice) names goods no longer on sale.
        server.store.promotions += listOf(Store.Promotion("p1", "+100"), Store.Promotion("gone", "+500"))
        val user = startSignedIn(server, "google:promo").first
        PurchaseManager.getInstance().billingManager =
            BillingManager(RuntimeEnvironment.getApplication()).also { it.sceneListener = PurchaseManager.getInstance() }
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As Home does at start: the goods and the promotions on them; promoted goods pop the dialog once.
        GoodsStrategyModel.getGoodsList(false)
        MingLivePromotionManager.getPromotionExtraInfo(false)
        settleUntil { ShadowDialog.getLatestDialog() is PromotionProductDialog }
        val first = ShadowDialog.getLatestDialog() as PromotionProductDialog
        first.requireViewById<View>(R.id.btn_recharge).performClick()
        settle()
        assertFalse(first.isShowing)
        assertTrue(server.store.orders.isEmpty())

        // The recharge entry shows the promotion instead of the recharge dialog; the first product is chosen and ordered.
        RechargeDialogHolder.show2(home, false)
        settleUntil { ShadowDialog.getLatestDialog().let { it is PromotionProductDialog && it !== first } }
        val second = ShadowDialog.getLatestDialog() as PromotionProductDialog
        second.requireViewById<View>(R.id.group_product_1).performClick()
        second.requireViewById<View>(R.id.btn_recharge).performClick()
        settleUntil { server.store.orders.isNotEmpty() }
        val order = server.store.orders.values.single()
        assertEquals("p1", order.goodsCode)
        assertFalse(order.paid)
        assertEquals(0L, server.store.balances[user.userId])
    }
}
