package com.fensara.live.biz.account

import android.os.Looper
import com.fensara.live.freshDevice
import com.fensara.live.launchAndFollow
import com.fensara.live.biz.login.google.GoogleLoginActivity
import com.fensara.live.standin.StandInServer
import com.galderen.base.sp.SharedPreferenceUtil
import com.google.gson.Gson
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class AccountModelTest {
    @get:Rule
    val server = StandInServer()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() = freshDevice()

    @Test
    fun logoutClearsTheAccount() {
        AccountModel.accountInfo = null
        // The app starts from its launcher, which opens the Google login screen when no account is cached.
        val opened = launchAndFollow()
        Robolectric.buildActivity(GoogleLoginActivity::class.java, opened).setup()
        val (user, token) = server.store.login("2:logout")
        val json = """{"token":"$token","userInfo":{"userId":"${user.userId}"}}"""
        AccountModel.accountInfo = Gson().fromJson(json, AccountInfo::class.java)
        SharedPreferenceUtil.putString(app, "SUGAR_5", "loginAccount", json)
        assertEquals("Bearer $token", AccountModel.getAuthorizationHeader())

        AccountModel.logout(null)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        repeat(100) {
            if (AccountModel.accountInfo == null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        assertFalse(AccountModel.isLoggedIn())
        assertEquals("", AccountModel.token)
        assertEquals("", SharedPreferenceUtil.getString(app, "SUGAR_5", "loginAccount", ""))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
