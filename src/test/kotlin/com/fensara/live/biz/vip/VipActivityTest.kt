package com.fensara.live.biz.vip

import com.fensara.live.biz.account.UpdateSubscribeCallback
import com.fensara.live.biz.store.purchase.BillingManager
import com.fensara.live.biz.store.purchase.PurchaseManager
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.network.ApiService
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.startSignedIn
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The VIP screen: plans the server sells on Play, bought as a subscription that stays unpaid without the Play Store. */
@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    @get:Rule
    val server = StandInServer()

    private lateinit var userId: String

    @Before
    fun setUp() {
        // Signed in and started from the launcher, whose start tasks load the strings, art and routes.
        userId = startSignedIn(server, "google:vip").first.userId
        server.store.plans.add(Store.Plan("vip_1m", 9.99, 1))
        server.store.plans.add(Store.Plan("vip_3m", 24.99, 3))
        server.store.plans.add(Store.Plan("vip_web", 8.99, 1, payChannel = "WEB"))
        // As HomeActivity does at start (its own fetch, before these plans, left an empty list): the plan list into the strategy, the billing client joined to the purchase manager.
        ApiService.getInstance().getSubscribeList(UpdateSubscribeCallback())
        PurchaseManager.getInstance().billingManager =
            BillingManager(RuntimeEnvironment.getApplication()).also { it.sceneListener = PurchaseManager.getInstance() }
        settleUntil { StrategyManager.getInstance().strategy.vipInfos?.size == 2 }
    }


    @Test
    fun showsThePlayPlansAndSubscribingLeavesTheOrderUnpaid() {
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        assertEquals(2, activity.vipRecyclerView.adapter?.itemCount)
        // The second plan starts selected; subscribing orders it and the store (no Play Store) charges nothing.
        activity.subscribeLayout.performClick()
        settleUntil { server.store.orders.isNotEmpty() }
        val order = server.store.orders.values.single()
        assertEquals("vip_3m", order.goodsCode)
        assertFalse(order.paid)
        assertEquals(0L, server.store.balances[userId])
    }
}
