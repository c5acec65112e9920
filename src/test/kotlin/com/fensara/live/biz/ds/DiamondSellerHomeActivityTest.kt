/*
 * Enables the diamond seller home through the server's strategy and sets up a reseller holding
 * 5000 coins with two sales. DiamondSellerHomeActivity is then opened through its start method
 * from a plain activity standing in for the agent page. The page must show the balance, the
 * diamonds sold and the number of buyers, formatted with thousands separators.
 */
package com.fensara.live.biz.ds

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The diamond seller's home: a reseller opens it from the agent page and sees the balance, the diamonds sold and the buyers. */
@RunWith(RobolectricTestRunner::class)
class DiamondSellerHomeActivityTest {
    @get:Rule val server = StandInServer()

    @Test
    fun resellerSeesBalanceSalesAndBuyers() {
        server.store.strategy["diamondSellerHomeEnabled"] = true
        val seller = startSignedIn(server, "google:seller") { server.store.balances[it.userId] = 5000 }.first
        server.store.resellers[seller.userId] = Store.Reseller("1001", "Gold")
        server.store.sales.add(Store.Sale(seller.userId, "700001", 300, System.currentTimeMillis()))
        server.store.sales.add(Store.Sale(seller.userId, "700002", 1200, System.currentTimeMillis()))
        // The test waits until LiveStrategyModel reports the flag set above before it opens the
        // page.
        LiveStrategyModel.getInstance().refreshStrategy(true, null)
        settleUntil { LiveStrategyModel.isDiamondSellerEnabled }
        // As the agent page's seller entry does.
        val agent = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DiamondSellerHomeActivity.start(agent)
        val home = Robolectric.buildActivity(DiamondSellerHomeActivity::class.java, shadowOf(agent).nextStartedActivity).setup().get()
        // Waits for the balance first, then settles once more before the other fields are read.
        settleUntil { home.requireViewById<TextView>(R.id.tv_balance).text.toString() == "5,000" }
        settle()
        assertEquals("5,000", home.requireViewById<TextView>(R.id.tv_balance).text.toString())
        // 300 plus 1200 diamonds sold is 1,500. The two sales go to two different buyers, so the
        // buyer count is 2.
        assertEquals("1,500", home.requireViewById<TextView>(R.id.tv_sold_diamond).text.toString())
        assertEquals("2", home.requireViewById<TextView>(R.id.tv_buyer).text.toString())
    }
}
