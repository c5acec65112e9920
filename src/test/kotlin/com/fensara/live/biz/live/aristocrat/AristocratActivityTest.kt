/*
 * Checks buying an aristocrat rank with diamonds: enough diamonds charge the price and the rank
 * shows as held, while too few open the recharge dialog. The open helper seeds two ranks in the
 * store, then signs in with a chosen balance. It starts Home so the app loads that balance, then
 * opens the rank screen from a plain activity. Assertions compare the store's held ranks and
 * balance with the screen's purchase button text and the dialogs it shows.
 */
package com.fensara.live.biz.live.aristocrat

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.aristocrat.dialog.PurchaseSuccessDialog
import com.fensara.live.biz.live.recharge.DiamondRechargeDialogV2
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Aristocrat ranks: a rank is bought with diamonds and then shows as held; too few diamonds opens the recharge dialog. */
@RunWith(RobolectricTestRunner::class)
class AristocratActivityTest {
    @get:Rule val server = StandInServer()
    /**
     * Set by open; the store checks in each test read it.
     */
    private lateinit var userId: String

    private fun open(diamonds: Long): AristocratActivity {
        // Baron is bought here for 300, as the charge in the first test shows.
        server.store.aristocrats.add(Store.Aristocrat(1, "Baron", 1, 300, 720))
        server.store.aristocrats.add(Store.Aristocrat(2, "Duke", 2, 3000, 720))
        // The balance is set in prepare, before sign-in.
        val (user, intent) = startSignedIn(server, "google:noble") { server.store.balances[it.userId] = diamonds }
        userId = user.userId
        // Home's start loads the diamond balance.
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        // Waits until Home's load has put the balance in the app's cache, so the screen checks the
        // right amount.
        settleUntil { DiamondsModel.cachedAvailableDiamond == diamonds }
        // As the greeting-limit dialog's button does.
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AristocratActivity.start(from, null)
        val screen = Robolectric.buildActivity(AristocratActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The screen is ready once the button offers the first rank.
        settleUntil { screen.requireViewById<TextView>(R.id.tv_purchase).text.toString() == "Purchase Baron" }
        return screen
    }

    @Test
    fun buyingARankChargesItsDiamondsAndShowsItHeld() {
        val screen = open(1000)
        screen.requireViewById<TextView>(R.id.tv_purchase).performClick()
        settleUntil { ShadowDialog.getLatestDialog() is PurchaseSuccessDialog }
        assertTrue(ShadowDialog.getLatestDialog() is PurchaseSuccessDialog)
        // Exactly rank 1 is held, and only after the success dialog.
        assertEquals(setOf(1L), server.store.userAristocrats[userId]?.keys)
        // 1000 minus Baron's 300 leaves 700.
        assertEquals(700L, server.store.balances[userId])
        // Once held, the button turns to renewing the rank.
        settleUntil { screen.requireViewById<TextView>(R.id.tv_purchase).text.toString() == "Renew" }
        assertEquals("Renew", screen.requireViewById<TextView>(R.id.tv_purchase).text.toString())
    }

    @Test
    fun tooFewDiamondsOpensTheRechargeDialogAndBuysNothing() {
        // 100 is less than Baron's 300.
        val screen = open(100)
        screen.requireViewById<TextView>(R.id.tv_purchase).performClick()
        settle()
        assertTrue(screen.supportFragmentManager.fragments.any { it is DiamondRechargeDialogV2 })
        // No rank was recorded and the balance stayed at 100.
        assertTrue(server.store.userAristocrats.isEmpty())
        assertEquals(100L, server.store.balances[userId])
    }
}
