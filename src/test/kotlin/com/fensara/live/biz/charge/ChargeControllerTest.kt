package com.fensara.live.biz.charge

import androidx.appcompat.app.AppCompatActivity
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.account.coin.CoinModel
import com.fensara.live.biz.live.recharge.DiamondRechargeDialogV2
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Paid media on a broadcaster's profile: unlocking costs its coins once; too few coins opens the recharge dialog instead. */
@RunWith(RobolectricTestRunner::class)
class ChargeControllerTest {
    @get:Rule val server = StandInServer()

    @Test
    fun unlockingPaysTheMediaAndRefreshesTheBalance() {
        // userType 2 marks the owner as a broadcaster in the store. The media entry is keyed by
        // its URL and priced at 30 coins.
        val host = server.store.addUser("900001", "Host").apply { userType = 2 }
        server.store.media["https://media/p1.jpg"] = Store.Media("https://media/p1.jpg", host.userId, 30)
        val user = startSignedIn(server, "google:fan") { server.store.balances[it.userId] = 100 }.first
        // The balance as Home loads it.
        CoinModel.getInstance().fetchCoins()
        // Waits until the fetched 100 coins are held by AccountModel, so the charge starts from
        // the loaded balance.
        settleUntil { AccountModel.coinBalance() == 100 }
        var unlocked = false
        // As the profile's photo tap does with the shown media.
        ChargeController.instance.chargeForMedia(host.userId, "https://media/p1.jpg", 30, "photo",
            object : ChargeController.ChargeCallBack { override fun onChargeSuccess() { unlocked = true } })
        // Waits for both the callback and the refreshed balance: 100 minus the 30-coin price is
        // 70.
        settleUntil { unlocked && AccountModel.coinBalance() == 70 }
        assertTrue(unlocked)
        assertEquals(70L, server.store.balances[user.userId])
        assertEquals(70, AccountModel.coinBalance())
        // Unlocks are keyed as the buyer's id, then ">", then the media URL.
        assertTrue("${user.userId}>https://media/p1.jpg" in server.store.unlocks)
    }

    @Test
    fun tooFewCoinsOpensTheRechargeDialogAndChargesNothing() {
        val host = server.store.addUser("900002", "Host").apply { userType = 2 }
        server.store.media["https://media/v1.mp4"] = Store.Media("https://media/v1.mp4", host.userId, 50)
        val user = startSignedIn(server, "google:poor") { server.store.balances[it.userId] = 10 }.first
        // The recharge dialog is looked for in this activity's fragment manager, so the activity
        // is built before the charge.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var unlocked = false
        ChargeController.instance.chargeForMedia(host.userId, "https://media/v1.mp4", 50, "video",
            object : ChargeController.ChargeCallBack { override fun onChargeSuccess() { unlocked = true } })
        settle()
        assertFalse(unlocked)
        assertTrue(screen.supportFragmentManager.fragments.any { it is DiamondRechargeDialogV2 })
        // The balance stays at the 10 coins set at sign-in, which is below the 50-coin price, and
        // no unlock is recorded.
        assertEquals(10L, server.store.balances[user.userId])
        assertTrue(server.store.unlocks.isEmpty())
    }
}
