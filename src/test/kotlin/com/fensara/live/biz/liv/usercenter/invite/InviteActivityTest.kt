/*
 * Exercises the invite centre for a business developer. One test seeds today's and yesterday's
 * commission, goes from Home to the Me tab and its bd row, builds InviteActivity from the started
 * intent and waits for the amounts on screen. The other builds InviteActivity directly, shows both
 * invite dialogs and recreates the activity to check that neither dialog survives.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.liv.usercenter.MineFragment
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A business developer opens the invite centre from the Me tab: the commission page shows what the server counted today. */
@RunWith(RobolectricTestRunner::class)
class InviteActivityTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun businessDeveloperSeesTodaysCommissionFromTheMeTab() {
        // The commission is stored under the new user's id inside prepare, before Home loads, so
        // the page's first request already sees 120 for today and 80 for yesterday.
        val (_, homeIntent) = startSignedIn(server, "google:bd") { me -> server.store.commissions[me.userId] = Store.Commission(today = 120, yesterday = 80) }
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        settle()
        // The me tab is found with indexOfTab("user") rather than a fixed position, so reordering
        // the bar does not break the test.
        home.bottomBar!!.tabs[home.indexOfTab("user")].view.performClick()
        settle()
        val mine = home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Clears launches made while Home and the tab came up, so the next read is the invite
        // centre.
        while (app.nextStartedActivity != null) Unit
        mine.binding.bdLayout.performClick()
        Robolectric.buildActivity(InviteActivity::class.java, app.nextStartedActivity).setup()
        // Today's figure is matched by a space followed by 120 at the end of a text; yesterday's
        // only by a text ending in 80.
        settleUntil { screenTexts().any { it.endsWith(" 120") } }
        assertTrue(screenTexts().any { it.endsWith(" 120") })
        assertTrue(screenTexts().any { it.endsWith("80") })
    }

    /** Turning the phone while the invite dialogs show rebuilds the invite centre; the dialogs, whose links and games are not kept, close. */
    @Test
    fun theInviteDialogsCloseWhenTheScreenIsRebuilt() {
        startSignedIn(server, "google:bd-turn")
        // Built without an intent; startSignedIn above supplies only the signed-in state.
        val invite = Robolectric.buildActivity(InviteActivity::class.java).setup()
        InviteHostOrSubAgencyDialog("https://host.link", "https://agency.link", 0).show(invite.get().supportFragmentManager, "InviteHostOrSubAgencyDialog")
        // Both dialogs go on the same fragment manager, under the tags the assertions look up.
        InviteGameListDialog(listOf(GameConfig(1, "Ludo", ""))).show(invite.get().supportFragmentManager, "InviteGameListDialog")
        settle()
        // recreate() performs the rebuild a configuration change would; neither tag may be found
        // in the new activity's fragment manager afterwards.
        invite.recreate()
        settle()
        assertNull(invite.get().supportFragmentManager.findFragmentByTag("InviteHostOrSubAgencyDialog"))
        assertNull(invite.get().supportFragmentManager.findFragmentByTag("InviteGameListDialog"))
    }
}
