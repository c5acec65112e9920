package com.fensara.live.biz.live.logger

import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.liv.usercenter.about.mvp.AboutActivity
import com.fensara.live.biz.live.walls.FragmentLives
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.utils.logger.LogServer
import com.fensara.live.startSignedIn
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveLogHelperTest {
    @get:Rule val server = StandInServer()

    /** A new process: no flush is pending yet (the loggers are kept across the tests of one JVM). */
    @Before
    fun newProcess() {
        LiveLogServer.instance.flushScheduled = false
        LogServer.instance.flushScheduled = false
    }

    /** Opening Home on the Lives tab tracks its page view (LivePvLogManager), which reaches the log server. */
    @Test
    fun livesPageViewReachesTheLogServer() {
        val (_, intent) = startSignedIn(server, "google:logs")
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        val pageView = "\"log_type\":\"${FragmentLives::class.java.name}\",\"subtype\":\"pv\""
        settleUntil { server.store.logs.any { pageView in it } }
        assertTrue(server.store.logs.any { pageView in it })
    }

    /**
     * A screen built on BaseActivity logs its page view under its page name when it opens and, when it is left,
     * its stay (the screen's class, how it was entered and left) to the log server.
     */
    @Test
    fun baseActivityLogsItsPageViewAndItsStay() {
        startSignedIn(server, "google:logs-about")
        ARouter.getInstance().build("/user/about").navigation()
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        about.pause()
        val pageView = "\"log_type\":\"my_about_stay\",\"subtype\":\"pv\""
        val stay = "\"pageName\":\"${AboutActivity::class.java.name}\""
        settleUntil { server.store.logs.any { pageView in it } && server.store.logs.any { stay in it && "\"Pause\"" in it } }
        assertTrue(server.store.logs.any { pageView in it })
        assertTrue(server.store.logs.any { stay in it && "\"exitType\":\"Pause\"" in it })
    }
}
