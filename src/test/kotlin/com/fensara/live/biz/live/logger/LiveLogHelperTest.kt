package com.fensara.live.biz.live.logger

import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.walls.FragmentLives
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveLogHelperTest {
    @get:Rule val server = StandInServer()

    /** Opening Home on the Lives tab tracks its page view (LivePvLogManager), which reaches the log server. */
    @Test
    fun livesPageViewReachesTheLogServer() {
        val (_, intent) = startSignedIn(server, "google:logs")
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        val pageView = "\"log_type\":\"${FragmentLives::class.java.name}\",\"subtype\":\"pv\""
        settleUntil { server.store.logs.any { pageView in it } }
        assertTrue(server.store.logs.any { pageView in it })
    }
}
