package com.fensara.live.biz.live.reach

import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LiveReachTest {
    @get:Rule val server = StandInServer()

    @Test
    fun aLaunchPopUpShowsOnceTheStartPopUpsAreDoneAndIsMarkedShown() {
        server.store.reaches.add(Store.Reach(7, "app_launch", pageType = "app", pageUrl = "ranking"))
        val (user, intent) = startSignedIn(server, "test:reached")
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        settleUntil { ShadowDialog.getLatestDialog() is LiveReachDialog && server.store.reachesShown[user.userId] != null }
        assertEquals(7L, (ShadowDialog.getLatestDialog() as LiveReachDialog).reachInfo.configId)
        assertEquals(setOf(7L), server.store.reachesShown[user.userId])
    }
}
