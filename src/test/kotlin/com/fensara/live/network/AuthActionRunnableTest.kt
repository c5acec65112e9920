package com.fensara.live.network

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.account.coin.CoinModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.fensara.live.strings.StringsHelper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A token-error code on a request: outside the login screens the token_invalid dialog shows. */
@RunWith(RobolectricTestRunner::class)
class AuthActionRunnableTest {
    @get:Rule
    val server = StandInServer()

    /** Each test is a new process: no account in memory. */
    @Before
    fun noAccount() { AccountModel.accountInfo = null }

    @Test
    fun revokedSessionShowsTokenInvalidOnHome() {
        val (_, intent) = startSignedIn(server, "2:revoked-later")
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        settle()
        AccountModel.isReady = false
        // The session ends on the server (e.g. signed in on another device); the next balance check meets it.
        server.store.tokens.remove(AccountModel.token)
        CoinModel.getInstance().fetchCoins()
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).any { it.startsWith(StringsHelper.get("token_invalid")) && it.endsWith("code:100103") })
    }
}
