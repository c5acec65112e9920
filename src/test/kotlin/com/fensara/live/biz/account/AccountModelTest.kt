package com.fensara.live.biz.account

import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.login.google.GoogleLoginActivity
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.galderen.base.sp.SharedPreferenceUtil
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountModelTest {
    @get:Rule
    val server = StandInServer()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun logoutClearsTheAccountAndHomeOpensGoogleLogin() {
        val (_, intent) = startSignedIn(server, "2:logout")
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // Read before logout, because the header is compared against the live session's token.
        val token = AccountModel.token
        assertEquals("Bearer $token", AccountModel.getAuthorizationHeader())

        AccountModel.logout(null)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        var next: String? = null
        // Settles until Home has started some activity, keeping its class name in next for the
        // assertion below.
        settleUntil { next = shadowOf(home).nextStartedActivity?.component?.className; next != null }

        assertEquals(GoogleLoginActivity::class.java.name, next)
        assertTrue(home.isFinishing)
        assertFalse(AccountModel.isLoggedIn())
        assertEquals("", SharedPreferenceUtil.getString(app, "SUGAR_5", "loginAccount", ""))
        // The dialog that was showing right after logout must be dismissed by the time the login
        // screen has started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
