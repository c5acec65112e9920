package com.fensara.live.biz.recharge

import android.provider.Settings
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.App
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.biz.live.recharge.GooglePlayDiamondFragment
import com.fensara.live.standin.Store
import com.fensara.live.standin.StandInServer
import com.pelmebex.tools.gson.GsonHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The recharge dialog lists the server's diamond goods. */
@RunWith(RobolectricTestRunner::class)
class RechargeDialogHolderTest {
    /**
     * The rule's store answers the app's requests; setUp signs in through it and the test seeds
     * goods into it.
     */
    @get:Rule
    val server = StandInServer()

    @Before
    fun setUp() {
        // A device has an Android id; the app sends it with every request.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // The process started at the launcher, as on a device (else App relaunches it and exits).
        (RuntimeEnvironment.getApplication() as App).restartState = 0
        // login returns the server's user and a token. The JSON parsed below carries only that
        // token and the user id, which is all AccountModel is given to count as signed in.
        val (user, token) = server.store.login("google:recharge")
        AccountModel.accountInfo = GsonHolder.gson.fromJson("""{"token":"$token","userInfo":{"userId":"${user.userId}"}}""", AccountInfo::class.java)
    }


    /**
     * Depth-first search: a RecyclerView is returned as is, a ViewGroup yields the first list
     * found among its children in child order, and null or a leaf view gives null. A root
     * [TextView, FrameLayout[RecyclerView]] yields the nested list.
     */
    private fun recycler(view: View?): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recycler(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun dialogListsTheDiamondGoods() {
        server.store.goods["d100"] = Store.Goods("d100", "100 diamonds", 0.99, 100)
        server.store.goods["d500"] = Store.Goods("d500", "500 diamonds", 4.99, 500)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GoodsStrategyModel.getGoodsList(false)
        RechargeDialogHolder.show2(activity, true)
        // Ten-second wall-clock deadline. The loop ends early once two rows show, and the assert
        // after it reports the count reached if time runs out.
        val end = System.currentTimeMillis() + 10_000
        // shown() goes from the fragment tagged "DiamondRechargeDialogV2" through its child
        // fragments to the first GooglePlayDiamondFragment whose view holds a list, and returns
        // that list's item count. Any missing step (no dialog yet, no view, no adapter) gives 0,
        // so polling can start before the dialog exists.
        fun shown() = activity.supportFragmentManager.findFragmentByTag("DiamondRechargeDialogV2")?.childFragmentManager
            ?.fragments.orEmpty().filterIsInstance<GooglePlayDiamondFragment>()
            .firstNotNullOfOrNull { recycler(it.view) }?.adapter?.itemCount ?: 0
        while (shown() < 2 && System.currentTimeMillis() < end) {
            // Idling runs work posted to the main thread; the sleep gives other threads time to
            // answer between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, shown())
    }
}
