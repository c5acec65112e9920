package com.fensara.live.network

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.account.coin.CoinModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.login.google.GoogleLoginActivity
import com.fensara.live.settleUntil
import com.mingu.live.R
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.fensara.live.strings.StringsHelper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    @Test
    fun homeStartWhoseTokenTheServerRejectsEndsOnGoogleLogin() {
        val (_, intent) = startSignedIn(server, "2:rejected-at-home")
        // The session ends on the server after the launcher's check; Home's own start requests meet it.
        server.store.tokens.remove(AccountModel.token)
        AccountModel.isReady = false
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        settleUntil { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.tv_content)?.text?.startsWith(StringsHelper.get("token_invalid")) == true } }
        ShadowDialog.getShownDialogs().first { it.findViewById<TextView>(R.id.tv_content) != null }.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(GoogleLoginActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        assertFalse(AccountModel.isLoggedIn())
    }
}
