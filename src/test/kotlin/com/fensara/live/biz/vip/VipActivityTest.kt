package com.fensara.live.biz.vip

import android.provider.Settings
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.App
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.account.UpdateSubscribeCallback
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.network.ApiService
import com.fensara.live.standin.Store
import com.fensara.live.standin.StandInServer
import com.pelmebex.tools.gson.GsonHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** VIP (/user/vip): the plans HomeActivity loads into the strategy are the ones the screen offers. */
@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    private val server = StandInServer()

    @Before
    fun setUp() {
        server.start()
        // A device has an Android id; the app sends it with every request.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // The process started at the launcher, as on a device (else App relaunches it and exits).
        (RuntimeEnvironment.getApplication() as App).restartState = 0
        val (user, token) = server.store.login("google:vip")
        AccountModel.accountInfo = GsonHolder.gson.fromJson("""{"token":"$token","userInfo":{"userId":"${user.userId}"}}""", AccountInfo::class.java)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun screenOffersTheServersPlans() {
        server.store.plans.add(Store.Plan("vip_1m", 9.99, 1))
        server.store.plans.add(Store.Plan("vip_3m", 24.99, 3))
        server.store.plans.add(Store.Plan("vip_local", 1.0, 1, payChannel = "LOCAL"))
        StrategyManager.getInstance().getStrategy().vipInfos = null
        ApiService.getInstance().getSubscribeList(UpdateSubscribeCallback())
        val end = System.currentTimeMillis() + 10_000
        while (StrategyManager.getInstance().getStrategy().vipInfos == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        assertEquals(listOf("vip_1m", "vip_3m"), activity.vipInfos.map { it.code })
        assertEquals(2, activity.vipRecyclerView.adapter?.itemCount)
    }
}
