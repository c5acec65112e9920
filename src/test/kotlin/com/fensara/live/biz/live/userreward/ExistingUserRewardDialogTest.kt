/*
 * Drives ExistingUserRewardDialogTask on a bare AppCompatActivity against the server rule's store.
 * It checks that a stored return reward is credited and shown in an ExistingUserRewardDialog, and
 * that with no reward the task only calls its completion callback. runTask seeds a host and a
 * room, signs in a user whose store entry the caller fills, then runs the task and settles before
 * the test looks at dialogs or counters.
 */
package com.fensara.live.biz.live.userreward

import androidx.appcompat.app.AppCompatActivity
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.fensara.live.tasks.dialogtask.ExistingUserRewardDialogTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Home's returning-user step: a waiting reward is claimed and shown with its decorators; without one the queue moves on. */
@RunWith(RobolectricTestRunner::class)
class ExistingUserRewardDialogTest {
    @get:Rule val server = StandInServer()
    /**
     * Counts calls to the callback handed to execute; JUnit builds a new instance per test, so
     * each test starts at 0.
     */
    private var finished = 0

    /**
     * The prepare block gets the signed-in user, so it can key store entries by that user's id.
     * The id is returned for the balance checks.
     */
    private fun runTask(prepare: (Store.User) -> Unit): String {
        val host = server.store.addUser("900010", "Host").apply { userType = 2 }
        server.store.addRoom(host, "Welcome room")
        val user = startSignedIn(server, "google:returning", prepare).first
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ExistingUserRewardDialogTask(home).execute { finished++ }
        settle()
        return user.userId
    }

    @Test
    fun waitingRewardIsClaimedAndShown() {
        // Worked case: a reward of 50 with one decorator, "Gold frame", whose last argument is 7;
        // the checks below expect 50 on the balance, the frame's name, and "7Days".
        val userId = runTask { server.store.returnRewards[it.userId] = Store.ReturnReward(50, listOf(Store.RewardDecorator(1, "Gold frame", 7))) }
        val dialog = ShadowDialog.getLatestDialog() as ExistingUserRewardDialog
        assertTrue(dialog.isShowing)
        assertEquals("Gold frame", dialog.binding.tvAvatarPendant.text.toString())
        assertEquals("7Days", dialog.binding.tvAvatarPendantShelfLife.text.toString())
        assertEquals(50L, server.store.balances[userId])
        // Watching live closes it and the next home dialog follows.
        dialog.binding.tvWatchLive.performClick()
        settle()
        assertFalse(dialog.isShowing)
        // By the time the watch-live click has closed the dialog, the callback has run exactly
        // once.
        assertEquals(1, finished)
    }

    @Test
    fun noRewardMovesTheQueueOn() {
        runTask { }
        // No dialog was ever shown, yet the callback still ran once.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(1, finished)
    }
}
