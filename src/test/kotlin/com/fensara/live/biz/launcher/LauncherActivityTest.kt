package com.fensara.live.biz.launcher

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.login.google.GoogleLoginActivity
import com.fensara.live.standin.StandInServer
import com.galderen.base.sp.SharedPreferenceUtil
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** A device has an ANDROID_ID, which every request carries; Robolectric's settings start without one. */
    @Before
    fun deviceId() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Each test is a new process: no preference files cached from the last one.
        SharedPreferenceUtil.prefsCache = null
    }

    @Before
    fun noAccount() { AccountModel.accountInfo = null }

    /** Launches the launcher and returns the class name of the screen it opens next. */
    private fun launchAndFollow(): String? {
        val controller = Robolectric.buildActivity(LauncherActivity::class.java, Intent(app, LauncherActivity::class.java)).setup()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            // The launcher finishes itself when it opens the next screen; the OS then destroys it.
            shadowOf(controller.get() as Activity).nextStartedActivity?.let { controller.pause().stop().destroy(); return it.component?.className }
        }
        return null
    }

    private fun cacheAccount(token: String, userId: String) {
        SharedPreferenceUtil.putString(app, "SUGAR_5", "loginAccount", """{"token":"$token","userInfo":{"userId":"$userId"}}""")
    }

    @Test
    fun withoutAccountGoesToGoogleLogin() {
        assertEquals(GoogleLoginActivity::class.java.name, launchAndFollow())
    }

    @Test
    fun validCachedAccountIsRestoredAndGoesHome() {
        val (user, token) = server.store.login("2:cached")
        cacheAccount(token, user.userId)
        assertEquals(HomeActivity::class.java.name, launchAndFollow())
        assertEquals(token, AccountModel.token)
    }

    @Test
    fun cachedAccountTheServerRejectsGoesToLogin() {
        val user = server.store.addUser("900001", "stale")
        cacheAccount("revoked-token", user.userId)
        assertEquals(GoogleLoginActivity::class.java.name, launchAndFollow())
        assertEquals(false, AccountModel.isLoggedIn())
    }
}
