/*
 * Tests where the launcher sends the user depending on the cached account. Each test starts from a
 * fresh device with no account in memory, may write an account into shared preferences, then
 * launches and follows the launcher to its final screen. With no account it goes to Google login.
 * With a token the server knows, it goes home and restores the token. With a token the server
 * refuses, it goes to login logged out. With no server answering, it goes to login with a toast.
 */
package com.fensara.live.biz.launcher

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.freshDevice
import com.fensara.live.launchAndFollow
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.login.google.GoogleLoginActivity
import com.fensara.live.standin.StandInServer
import com.fensara.live.strings.StringsHelper
import com.galderen.base.sp.SharedPreferenceUtil
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    @get:Rule
    val server = StandInServer()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() = freshDevice()

    @Before
    fun noAccount() { AccountModel.accountInfo = null }

    /**
     * Writes the account JSON the launcher restores, holding only the token and user id, under the
     * "SUGAR_5" preferences and the "loginAccount" key.
     */
    private fun cacheAccount(token: String, userId: String) {
        SharedPreferenceUtil.putString(app, "SUGAR_5", "loginAccount", """{"token":"$token","userInfo":{"userId":"$userId"}}""")
    }

    @Test
    fun withoutAccountGoesToGoogleLogin() {
        assertEquals(GoogleLoginActivity::class.java.name, launchAndFollow()?.component?.className)
    }

    @Test
    fun validCachedAccountIsRestoredAndGoesHome() {
        val (user, token) = server.store.login("2:cached")
        cacheAccount(token, user.userId)
        assertEquals(HomeActivity::class.java.name, launchAndFollow()?.component?.className)
        assertEquals(token, AccountModel.token)
    }

    @Test
    fun cachedAccountTheServerRejectsGoesToLogin() {
        // addUser creates the user without a session, so the cached "revoked-token" matches
        // nothing the server issued.
        val user = server.store.addUser("900001", "stale")
        cacheAccount("revoked-token", user.userId)
        assertEquals(GoogleLoginActivity::class.java.name, launchAndFollow()?.component?.className)
        assertEquals(false, AccountModel.isLoggedIn())
    }

    @Test
    fun unreachableServerTellsWhyAndGoesToLogin() {
        val (user, token) = server.store.login("2:offline")
        cacheAccount(token, user.userId)
        // The device is online but nothing answers at the server's address.
        val closed = ServerSocket(0).use { it.localPort }
        // The app reads its server address from the system property named by
        // StandInServer.SETTING.
        System.setProperty(StandInServer.SETTING, "http://127.0.0.1:$closed")
        assertEquals(GoogleLoginActivity::class.java.name, launchAndFollow()?.component?.className)
        assertEquals(StringsHelper.getString("unable_to_connect_server"), ShadowToast.getTextOfLatestToast())
    }
}
