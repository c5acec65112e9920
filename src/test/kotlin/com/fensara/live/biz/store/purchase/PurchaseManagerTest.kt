package com.fensara.live.biz.store.purchase

import android.provider.Settings
import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.standin.Routes
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.pelmebex.tools.gson.GsonHolder
import org.json.JSONObject
import com.fensara.live.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Play purchases: order from the server, the store's answer, server verification, consume. */
@RunWith(RobolectricTestRunner::class)
class PurchaseManagerTest {
    @get:Rule
    val server = StandInServer()

    /**
     * The manager is a singleton, so setUp replaces its billingManager before every test.
     */
    private val manager = PurchaseManager.getInstance()
    private lateinit var activity: Activity
    private lateinit var userId: String

    @Before
    fun setUp() {
        // A device has an Android id; the app sends it with every request.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // The process started at the launcher, as on a device (else App relaunches it and exits).
        (RuntimeEnvironment.getApplication() as App).restartState = 0
        val (user, token) = server.store.login("google:buyer")
        userId = user.userId
        AccountModel.accountInfo = GsonHolder.gson.fromJson(
            """{"token":"$token","userInfo":{"userId":"${user.userId}"}}""", AccountInfo::class.java)
        // As HomeActivity joins them; with no Play Store on the device the client never connects.
        manager.billingManager = BillingManager(RuntimeEnvironment.getApplication()).also { it.sceneListener = manager }
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }


    /**
     * Polls until done() is true: each pass idles the main looper and sleeps 20 ms, and after ten
     * seconds check throws "timed out".
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun order(goods: String): String {
        // The order number is read from the server's store, not from the app, once an order for
        // these goods appears.
        manager.launchPurchase(activity, goods, 0.99, false, "", true)
        until { server.store.orders.values.any { it.goodsCode == goods } }
        return server.store.orders.values.first { it.goodsCode == goods }.orderNo
    }

    /** The store's answer for a purchase of an order; charged only when the test says so. */
    private fun storeAnswers(orderNo: String?, goods: String, token: String, charged: Boolean) {
        // The token goes into the store's chargedPurchases only when charged is true; the
        // refused-purchase test leaves it out.
        if (charged) server.store.chargedPurchases.add(token)
        val json = JSONObject().put("productId", goods).put("purchaseToken", token).put("purchaseState", 0)
        if (orderNo != null) json.put("obfuscatedAccountId", orderNo).put("obfuscatedProfileId", "log1")
        // Response code 0 goes with a single Purchase built from the JSON and a signature string.
        manager.billingManager.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(0).build(), mutableListOf(Purchase(json.toString(), "sig")))
    }

    /**
     * Counts logged requests whose path is Routes.path(api, method). The tests expect 1 for a sent
     * check and 0 when nothing should go out.
     */
    private fun sendOrderCalls(api: String, method: String) =
        server.store.requests.count { it.path == Routes.path(api, method) }

    @Test
    fun chargedPurchaseConfirmsItsLiveOrderAndIsConsumed() {
        server.store.goods["diamond_100"] = Store.Goods("diamond_100", "100 diamonds", 0.99, 100)
        val orderNo = order("diamond_100")
        // Orders created for these goods carry a "live_" prefix.
        assertTrue(orderNo.startsWith("live_"))
        storeAnswers(orderNo, "diamond_100", "tok1", charged = true)
        // pendingOrderIds maps a purchase token to its order number, so "tok1" must map to the
        // order just made.
        until { manager.billingManager.pendingOrderIds.containsKey("tok1") }
        assertEquals(orderNo, manager.billingManager.pendingOrderIds["tok1"])
        assertTrue(server.store.orders[orderNo]!!.paid)
        assertEquals(100L, server.store.balances[userId])
        assertEquals(1, sendOrderCalls("com.fensara.live.biz.live.LiveApi", "submitCheck"))
    }

    @Test
    fun unchargedPurchaseIsRefusedAndNotConsumed() {
        server.store.goods["diamond_200"] = Store.Goods("diamond_200", "200 diamonds", 1.99, 200)
        val orderNo = order("diamond_200")
        storeAnswers(orderNo, "diamond_200", "tok2", charged = false)
        until { sendOrderCalls("com.fensara.live.biz.live.LiveApi", "submitCheck") == 1 }
        // One more idle lets the main thread handle the refused answer before the asserts run.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(server.store.orders[orderNo]!!.paid)
        assertFalse(manager.billingManager.pendingOrderIds.containsKey("tok2"))
        assertEquals(0L, server.store.balances[userId])
    }

    @Test
    fun purchaseWithoutOrderIdIsNotSent() {
        storeAnswers(null, "diamond_300", "tok3", charged = true)
        // There is no event to wait for here, so a fixed 300 ms pause and one idle give any
        // request time to go out before the counts are read.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, sendOrderCalls("com.fensara.live.biz.live.LiveApi", "submitCheck"))
        assertEquals(0, sendOrderCalls("com.fensara.live.network.Apis", "uploadLog"))
    }

    @Test
    fun failedOrderCreationClosesTheDialogAndLaunchesNothing() {
        // The token "expired" was not issued by the store's login, so the order request is
        // expected to fail.
        AccountModel.accountInfo = GsonHolder.gson.fromJson("""{"token":"expired","userInfo":{"userId":"0"}}""", AccountInfo::class.java)
        manager.launchPurchase(activity, "diamond_400", 0.99, false, "", true)
        until { server.store.requests.any { it.path == Routes.path("com.fensara.live.biz.live.LiveApi", "fetchBillingOrder") } }
        // Waits for the latest dialog to stop showing; while there is no dialog at all, the wait
        // goes on.
        until { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertNull(server.store.orders.values.firstOrNull { it.goodsCode == "diamond_400" })
    }
}
