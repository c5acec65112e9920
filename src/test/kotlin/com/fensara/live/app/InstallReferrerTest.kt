package com.fensara.live.app

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.galderen.base.sp.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The install referrer InstallReferrerListener saved from Play is submitted once the user is signed in. */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {
    @get:Rule
    val server = StandInServer()

    /** Each test is a new process: no account in memory. */
    @Before
    fun noAccount() { AccountModel.accountInfo = null }

    @Test
    fun savedReferrerIsSubmittedToBothServicesOnce() {
        val app = RuntimeEnvironment.getApplication()
        val url = "utm_source=ads&invite_code=LIN7"
        val (user, intent) = startSignedIn(server, "2:referred") {
            // As InstallReferrerListener saves Play's answer.
            SharedPreferenceUtil.putString2(app, "SUGAR_Setting", "install_referer", """{"referrerUrl":"$url","installVersion":"1.1.2"}""")
        }
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        // Settles for at most three rounds and stops early once two referrers are recorded. If the
        // submissions need more rounds, the equality check below fails instead of the test
        // hanging.
        repeat(3) { if (user.referrers.size < 2) settle() }
        // The keys name the two services. Each must carry exactly the URL from the saved JSON.
        assertEquals(mapOf("api" to url, "live" to url), user.referrers.toMap())
        // Each service has its own submitted flag, so both are checked separately.
        assertTrue(SharedPreferenceUtil.getBoolean2(app, "SUGAR_Setting", "submit_install_referer", false))
        assertTrue(SharedPreferenceUtil.getBoolean2(app, "SUGAR_Setting", "submit_live_install_referer", false))
    }
}
