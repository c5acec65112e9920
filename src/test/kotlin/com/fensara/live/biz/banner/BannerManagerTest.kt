package com.fensara.live.biz.banner

import android.provider.Settings
import android.os.Looper
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.banner.bean.BannerEntity
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.standin.Store
import com.fensara.live.standin.StandInServer
import com.pelmebex.tools.gson.GsonHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home banners: HomeActivity's banner check keeps the banner types the walls show. */
@RunWith(RobolectricTestRunner::class)
class BannerManagerTest {
    @get:Rule
    val server = StandInServer()

    @Before
    fun setUp() {
        // A device has an Android id; the app sends it with every request.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val (user, token) = server.store.login("google:banners")
        // The account is built from JSON holding only the token and the user id.
        AccountModel.accountInfo = GsonHolder.gson.fromJson("""{"token":"$token","userInfo":{"userId":"${user.userId}"}}""", AccountInfo::class.java)
    }


    @Test
    fun bannerCheckKeepsTheWallTypes() {
        for (type in 1..4) server.store.banners.add(Store.Banner(type, "http://127.0.0.1/b$type.png"))
        // Cleared first so the wait loop below can tell the callback's result apart from a value
        // left by an earlier test.
        BannerManager.banners = null
        // The callback's declared generic type differs from the one getBannerInfo takes, so it is
        // cast unchecked.
        @Suppress("UNCHECKED_CAST")
        ApiService.getInstance().getBannerInfo(CheckBannerStatusCallback() as Callback<BaseResponse<List<BannerEntity?>?>?>)
        // Polls for at most ten seconds. Each round idles the main looper and then sleeps 20 ms,
        // giving the request real time to finish and letting whatever it posts to the main thread
        // run.
        val end = System.currentTimeMillis() + 10_000
        while (BannerManager.banners == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Type 2 is on the server but is not expected here. A banners list still null after the
        // timeout also fails this check.
        assertEquals(listOf(1, 3, 4), BannerManager.banners?.map { it.type })
    }
}
