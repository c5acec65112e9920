package com.fensara.live.biz.store.specialoffer

import android.widget.TextView
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.im.ImPushManager
import com.fensara.live.biz.store.purchase.BillingManager
import com.fensara.live.biz.store.purchase.PurchaseManager
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The special offer: an offer push makes Home check on resume; a running offer pops up with its price and coins; taking it orders the offer, unpaid without the Play Store. */
@RunWith(RobolectricTestRunner::class)
class SpecialOfferControllerTest {
    @get:Rule val server = StandInServer()

    /** A new process: the offer has not popped up yet. */
    @Before
    fun freshProcess() {
        // popupShown sits on a singleton that outlives each test, so it is reset before every
        // test.
        SpecialOfferController.getInstance().popupShown = false
    }

    @Test
    fun offerPushPopsTheOfferUpOnHomeAndTakingItLeavesTheOrderUnpaid() {
        val (user, intent) = startSignedIn(server, "google:offer")
        // The offer ends an hour (3,600,000 ms) after the test starts, so it is still running when
        // Home checks.
        server.store.offers.add(Store.Offer("offer_1", "Weekend pack", 1.99, 4.99, 500, 3, System.currentTimeMillis() + 3_600_000))
        PurchaseManager.getInstance().billingManager =
            BillingManager(RuntimeEnvironment.getApplication()).also { it.sceneListener = PurchaseManager.getInstance() }
        // The push is handled before Home is built, so Home's resume finds the offer flag already
        // set.
        ImPushManager.getInstance().handleIMPush("""{"contentType":"special_offer","extra":"{\"recordId\":\"r1\"}"}""", "system")
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        settleUntil { offerDialog() != null }
        val dialog = offerDialog()!!
        assertEquals("Weekend pack", dialog.requireViewById<TextView>(io.rong.imkit.R.id.tv_title).text.toString())
        assertEquals("500", dialog.requireViewById<TextView>(R.id.tv_coins).text.toString())
        assertEquals("X3", dialog.requireViewById<TextView>(R.id.tv_discount).text.toString())

        dialog.requireViewById<android.view.View>(R.id.ll_confirm).performClick()
        settleUntil { server.store.orders.isNotEmpty() }
        val order = server.store.orders.values.single()
        assertEquals("offer_1", order.goodsCode)
        assertFalse(order.paid)
        assertEquals(0L, server.store.balances[user.userId])
    }

    /**
     * The latest shown dialog that is still showing and holds ll_confirm, or null if there is
     * none.
     */
    private fun offerDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<android.view.View>(R.id.ll_confirm) != null }

    @Test
    fun usedUpOfferShowsNothing() {
        val user = startSignedIn(server, "google:offer2").first
        server.store.offers.add(Store.Offer("offer_2", "One-off", 0.99, 2.99, 100, 1, System.currentTimeMillis() + 3_600_000))
        // A paid order for offer_2 already exists, which uses up its one allowed purchase.
        server.store.orders["o1"] = Store.Order("o1", user.userId, "offer_2", paid = true)
        var running: Boolean? = null
        // running stays null until queryOffer calls back, which is what settleUntil waits on.
        SpecialOfferController.getInstance().queryOffer { running = it }
        settleUntil { running != null }
        assertEquals(false, running)
        assertEquals(null, SpecialOfferController.getInstance().offerGoods)
    }
}
