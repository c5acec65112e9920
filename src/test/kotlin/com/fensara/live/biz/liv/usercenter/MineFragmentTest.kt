/*
 * Tests the "me" tab of Home. The meTab helper signs in with a callback that edits the server's
 * user record, builds Home, taps the "user" tab and returns the single MineFragment. The tests
 * check the shown name and follow counts, that the followers row opens the fans tab, and the
 * invite-code flow. That flow runs from input dialog to confirmation dialog to binding the user to
 * the inviting host.
 */
package com.fensara.live.biz.liv.usercenter

import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.liv.usercenter.follow_and_fans.FollowAndFansActivity
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.fensara.live.biz.registration.dialog.VerificationInviteCodeDialog
import com.fensara.live.databinding.DialogVerificationInviteCodeBinding
import com.fensara.live.databinding.FragmentMineBindingImpl
import com.fensara.live.dialogs.InputDialog
import com.fensara.live.fingerTap
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.strings.StringsHelper
import com.mingu.live.R
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import java.util.concurrent.ConcurrentHashMap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The "me" tab of Home: the signed-in user's data from the server, and the rows that open the user's screens. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    @get:Rule
    val server = StandInServer()

    /** Starts signed in, opens Home and taps its "me" tab. */
    private fun meTab(identity: String, prepare: (Store.User) -> Unit): MineFragment {
        // prepare edits the store's user before Home loads, so those edits are what the server
        // returns.
        val (_, homeIntent) = startSignedIn(server, identity, prepare)
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        settle()
        // The tab is located by its "user" key, not by a fixed position.
        home.bottomBar!!.tabs[home.indexOfTab("user")].view.performClick()
        settle()
        // single() fails if the tab produced no MineFragment or more than one.
        return home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    @Test
    fun meTabShowsTheSignedInUserAndTheirCounts() {
        val fan = server.store.addUser("700001", "fan")
        val mine = meTab("google:mine") { me ->
            me.nickname = "Mina"
            // follows maps a follower's id to the ids they follow; fan following me gives
            // followers "1" and following "0".
            server.store.follows[fan.userId] = ConcurrentHashMap.newKeySet<String>().apply { add(me.userId) }
        }
        assertEquals("Mina", mine.binding.nameText.text.toString())
        assertEquals("1", mine.binding.followersCount.text.toString())
        assertEquals("0", mine.binding.followinsCount.text.toString())
    }

    @Test
    fun followersRowOpensTheFansTab() {
        val mine = meTab("google:mine-rows") {}
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains activities started during setup, so the next started activity is the one the
        // click opened.
        while (app.nextStartedActivity != null) Unit
        mine.binding.followersLayer.performClick()
        val intent = app.nextStartedActivity
        assertEquals(FollowAndFansActivity::class.java.name, intent.component?.className)
        // The default 0 differs from the expected 1, so a missing "position" extra fails the
        // check.
        assertEquals(1, intent.getIntExtra("position", 0))
    }

    @Test
    fun inviterCodeShowsItsBroadcasterAndBindsTheUserToThem() {
        val host = server.store.addUser("700020", "Hostess").apply { userType = 2 }
        server.store.inviteCodes["AB12"] = host.userId
        // Captures the store's own user record inside the callback, so the binding written by the
        // server can be read afterwards.
        lateinit var me: Store.User
        val mine = meTab("google:mine-code") { me = it }
        // A finger on the row's label: the nearest view that takes the tap.
        fingerTap((mine.binding as FragmentMineBindingImpl).mboundView14)
        settle()
        // The input dialog is a child fragment of MineFragment, not of Home.
        val input = mine.childFragmentManager.fragments.filterIsInstance<InputDialog>().single().requireView()
        input.findViewById<EditText>(R.id.edit).setText("AB12")
        input.findViewById<android.view.View>(R.id.confirm_button).performClick()
        // The confirmation dialog appears only after the server resolves the code to its
        // broadcaster.
        settleUntil { ShadowDialog.getLatestDialog() is VerificationInviteCodeDialog }
        val confirm = DataBindingUtil.findBinding<DialogVerificationInviteCodeBinding>(ShadowDialog.getLatestDialog().findViewById(R.id.tv_name))!!
        assertEquals("Hostess", confirm.tvName.text.toString())
        confirm.tvBind.performClick()
        settleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The bind request sets invitedBy on the server's record of this user.
        assertEquals(host.userId, me.invitedBy)
        assertEquals(StringsHelper.getString("success"), ShadowToast.getTextOfLatestToast())
    }
}
