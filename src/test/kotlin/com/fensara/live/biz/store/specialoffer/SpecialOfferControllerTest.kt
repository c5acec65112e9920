package com.fensara.live.biz.store.specialoffer

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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
import org.robolectric.shadows.ShadowDialog

/** The special offer: a running offer pops up with its price and coins; taking it orders the offer, unpaid without the Play Store. */
@RunWith(RobolectricTestRunner::class)
class SpecialOfferControllerTest {
    @get:Rule val server = StandInServer()

    @Test
    fun runningOfferPopsUpAndTakingItLeavesTheOrderUnpaid() {
        val user = startSignedIn(server, "google:offer").first
        server.store.offers.add(Store.Offer("offer_1", "Weekend pack", 1.99, 4.99, 500, 3, System.currentTimeMillis() + 3_600_000))
        PurchaseManager.getInstance().billingManager =
            BillingManager(RuntimeEnvironment.getApplication()).also { it.sceneListener = PurchaseManager.getInstance() }
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        var running: Boolean? = null
        var queueMovedOn = false
        // As the home dialog queue's offer step does: query, then show the offer when one runs; the queue moves on when it closes.
        SpecialOfferController.getInstance().queryOffer { running = it; if (it) SpecialOfferController.getInstance().showDialog { queueMovedOn = true } }
        settleUntil { running != null }
        assertEquals(true, running)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Weekend pack", dialog.requireViewById<TextView>(io.rong.imkit.R.id.tv_title).text.toString())
        assertEquals("500", dialog.requireViewById<TextView>(R.id.tv_coins).text.toString())
        assertEquals("X3", dialog.requireViewById<TextView>(R.id.tv_discount).text.toString())

        dialog.requireViewById<android.view.View>(R.id.ll_confirm).performClick()
        settleUntil { server.store.orders.isNotEmpty() }
        val order = server.store.orders.values.single()
        assertEquals("offer_1", order.goodsCode)
        assertFalse(order.paid)
        assertEquals(0L, server.store.balances[user.userId])
        assertFalse(queueMovedOn)
    }

    @Test
    fun usedUpOfferShowsNothing() {
        val user = startSignedIn(server, "google:offer2").first
        server.store.offers.add(Store.Offer("offer_2", "One-off", 0.99, 2.99, 100, 1, System.currentTimeMillis() + 3_600_000))
        server.store.orders["o1"] = Store.Order("o1", user.userId, "offer_2", paid = true)
        var running: Boolean? = null
        SpecialOfferController.getInstance().queryOffer { running = it }
        settleUntil { running != null }
        assertEquals(false, running)
        assertEquals(null, SpecialOfferController.getInstance().offerGoods)
    }
}
