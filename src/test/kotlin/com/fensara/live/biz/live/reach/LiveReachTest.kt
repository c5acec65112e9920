package com.fensara.live.biz.live.reach

import android.view.View
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.rank.opt.LiveRankOptActivity
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LiveReachTest {
    @get:Rule val server = StandInServer()

    @Test
    fun aLaunchPopUpShowsOnceTheStartPopUpsAreDoneAndLeadsToItsPage() {
        server.store.reaches.add(Store.Reach(7, "app_launch", pageType = "app", pageUrl = "ranking"))
        val (user, intent) = startSignedIn(server, "test:reached")
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        settle()
        val popUp = ShadowDialog.getLatestDialog() as LiveReachDialog
        assertEquals(setOf(7L), server.store.reachesShown[user.userId])
        popUp.findViewById<View>(R.id.iv_picture).performClick()
        settle()
        assertEquals(LiveRankOptActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }
}
