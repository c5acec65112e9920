package com.fensara.live.biz.store.pay.mvp

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.biz.liv.recharge.RechargeManager
import com.fensara.live.biz.store.StoreGoodsModel
import com.fensara.live.biz.store.pay.TppAtyHolder
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Routes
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
import org.robolectric.Shadows.shadowOf

/** Local payment: diamonds bought through a local channel open its pay page and are credited only once the server says paid. */
@RunWith(RobolectricTestRunner::class)
class TPPDialogActivityTest {
    @get:Rule val server = StandInServer()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun localChannelOrderOpensItsPayPageAndCreditsNothingUnpaid() {
        val user = startSignedIn(server, "google:tpp").first
        server.store.goods["d100"] = Store.Goods("d100", "100 diamonds", 0.99, 100)
        server.store.payChannels += listOf(Store.PayChannel("GP", "Google Play"), Store.PayChannel("WALLET", "Local wallet"))
        // As the recharge screens do: the diamond goods and the channels they can be paid through.
        GoodsStrategyModel.getGoodsList(false)
        GoodsStrategyModel.updateDiamondsPayChannel()
        settleUntil { GoodsStrategyModel.payChannel != null && GoodsStrategyModel.goodsList.isNotEmpty() }
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RechargeManager.startPurchase(GoodsStrategyModel.goodsList.single(), "", "")
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(TPPDialogActivity::class.java.name, intent.component?.className)

        val controller = Robolectric.buildActivity(TPPDialogActivity::class.java, intent).setup()
        val dialog = controller.get()
        val channels = dialog.requireViewById<RecyclerView>(R.id.tp_rc)
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        channels.layout(0, 0, 1080, channels.measuredHeight)
        assertEquals(2, channels.adapter?.itemCount)
        channels.getChildAt(1).performClick()
        dialog.requireViewById<View>(R.id.tv_pay).performClick()
        settleUntil { server.store.orders.isNotEmpty() }
        val order = server.store.orders.values.single()
        assertEquals("d100" to "WALLET", order.goodsCode to order.payChannel)
        // The channel's pay page opens in the app's web view.
        settleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(shadowOf(app).nextStartedActivity.getStringExtra("url").orEmpty().endsWith(order.orderNo))

        // Back from the pay page the dialog polls the order (diamonds: through the live service); unpaid, nothing is credited and the dialog stays.
        controller.pause().resume()
        val status = Routes.path("com.fensara.live.biz.live.LiveApi", "createOrder")
        settleUntil { server.store.requests.any { it.path == status } }
        settle()
        assertTrue(server.store.requests.any { it.path == status })
        assertFalse(order.paid)
        assertEquals(0L, server.store.balances[user.userId])
        assertFalse(dialog.isFinishing)
    }

    @Test
    fun coinGoodWithALocalChannelOpensThePayDialogWithItsChannels() {
        startSignedIn(server, "google:coins")
        server.store.goods["c100"] = Store.Goods("c100", "100 coins", 0.99, 100)
        server.store.payChannels += listOf(Store.PayChannel("GP", "Google Play"), Store.PayChannel("WALLET", "Local wallet"))
        // As Home's start does: the coin goods, and the pay channels of coin (the strategy's) and diamond goods.
        StoreGoodsModel.getInstance().refreshGoods()
        GoodsStrategyModel.refreshPayChannel(3)
        settleUntil { StrategyManager.getInstance().strategy.channelInfo != null && StoreGoodsModel.getInstance().goodsInfos.isNotEmpty() }
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As the special offer and the recharge-link sheet do when a coin good is tapped.
        TppAtyHolder.showPaymentDialog(screen, StoreGoodsModel.getInstance().goodsInfos.single(), "")
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(TPPDialogActivity::class.java.name, intent?.component?.className)
        val channels = Robolectric.buildActivity(TPPDialogActivity::class.java, intent).setup().get().requireViewById<RecyclerView>(R.id.tp_rc)
        assertEquals(2, channels.adapter?.itemCount)
        assertTrue(server.store.orders.isEmpty())
    }
}
