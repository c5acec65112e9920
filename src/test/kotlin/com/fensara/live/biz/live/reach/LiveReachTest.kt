/*
 * Checks the launch reach pop-up that Home shows at start. A reach configured for app launch must
 * appear as a dialog and be recorded as shown for the signed-in user. Once dismissed, it must not
 * come back over ten simulated seconds. Each test switches LiveReachManager.enabled off before it
 * runs.
 */
package com.fensara.live.biz.live.reach

import android.os.Looper
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveReachTest {
    @get:Rule val server = StandInServer()

    /** Home sets up the launch pop-ups once per process; each case here is a new start of the app. */
    @Before fun newProcess() { LiveReachManager.enabled = false }

    @Test
    fun aLaunchPopUpShowsOnceTheStartPopUpsAreDoneAndIsMarkedShown() {
        // Reach 7 is of kind app_launch and points at the in-app ranking page.
        server.store.reaches.add(Store.Reach(7, "app_launch", pageType = "app", pageUrl = "ranking"))
        val (user, intent) = startSignedIn(server, "test:reached")
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        // The wait needs both conditions: the dialog on screen and a shown entry for this user in
        // the server's store.
        settleUntil { ShadowDialog.getLatestDialog() is LiveReachDialog && server.store.reachesShown[user.userId] != null }
        // The dialog's configId ties it to reach 7.
        assertEquals(7L, (ShadowDialog.getLatestDialog() as LiveReachDialog).reachInfo.configId)
        // Exactly that one id is recorded for the user.
        assertEquals(setOf(7L), server.store.reachesShown[user.userId])
    }

    @Test
    fun aDismissedLaunchPopUpDoesNotShowAgain() {
        server.store.reaches.add(Store.Reach(8, "app_launch", pageType = "app", pageUrl = "ranking"))
        val (_, intent) = startSignedIn(server, "test:reached-once")
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        settleUntil { ShadowDialog.getLatestDialog() is LiveReachDialog }
        ShadowDialog.getLatestDialog().dismiss()
        // Ten rounds of one simulated second each, with a short real sleep between them so
        // background threads can post back, give a second showing the chance to happen.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(50) }
        // The count covers every dialog shown during the test, so one means the dismissed pop-up
        // never reappeared.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is LiveReachDialog })
    }
}
