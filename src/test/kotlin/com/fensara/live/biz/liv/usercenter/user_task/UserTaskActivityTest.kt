package com.fensara.live.biz.liv.usercenter.user_task

import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.user.charm.UserCharmActivity
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.startSignedIn
import com.fensara.live.standin.Routes
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.tapText
import com.live.AnchorLiveRoomActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** User tasks: the server's tasks by tab; a finished task's reward is claimed once, an unfinished one's Go leads where its action says. */
@RunWith(RobolectricTestRunner::class)
class UserTaskActivityTest {
    @get:Rule
    val server = StandInServer()

    private lateinit var userId: String
    private lateinit var task: Store.Task

    @Before
    fun setUp() {
        // Signed in and started from the launcher, whose start tasks load the strings, art and routes.
        userId = startSignedIn(server, "google:tasks").first.userId
        task = Store.Task("watch3", "Watch 3 lives", "Daily", target = 3, progress = 3, reward = 50)
        server.store.tasks[userId] = mutableListOf(task, Store.Task("gift1", "Send a gift", "Daily", target = 1, reward = 10))
    }


    /** Opens the task screen, which lists the server's tasks the first time. */
    private fun openTasks(): UserTaskActivity {
        val activity = Robolectric.buildActivity(UserTaskActivity::class.java).setup().get()
        settleUntil { server.store.requests.any { it.path == Routes.path("com.fensara.live.biz.live.LiveApi", "fetchUserTaskInfo") } }
        settle()
        return activity
    }

    @Test
    fun listsTheTasksAndClaimsAFinishedOne() {
        val activity = openTasks()
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("Watch 3 lives", "Send a gift", "Go >")))
        assertTrue(tapText("Collect"))
        settleUntil { "Collected" in screenTexts() }
        assertTrue(task.rewarded)
        assertEquals(50L, server.store.balances[userId])
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("UserTaskAffirmDialog"))
        assertTrue("Collected" in screenTexts())
    }

    /** Turning the phone while the reward dialog shows rebuilds the task screen; the dialog, whose task is not kept, closes. */
    @Test
    fun rewardDialogClosesWhenTheScreenIsRebuilt() {
        val controller = Robolectric.buildActivity(UserTaskActivity::class.java).setup()
        settleUntil { "Collect" in screenTexts() }
        assertTrue(tapText("Collect"))
        settleUntil { controller.get().supportFragmentManager.findFragmentByTag("UserTaskAffirmDialog") != null }
        controller.recreate()
        settle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("UserTaskAffirmDialog"))
        assertFalse("Complete [null]" in screenTexts())
    }

    /** The rooms' task dialog claims a finished task's reward as the page does. */
    @Test
    fun dialogCollectPaysTheReward() {
        UserTaskDialog().show(openTasks().supportFragmentManager, "UserTaskDialog")
        settleUntil { screenTexts().count { it == "Collect" } == 2 }
        assertTrue(tapText("Collect"))
        settleUntil { server.store.balances[userId] == 50L }
        assertEquals(50L, server.store.balances[userId])
    }

    /** An unfinished task's Go opens the page its action names: the charm page for credit_page. */
    @Test
    fun goOpensThePageTheTaskNames() {
        server.store.tasks[userId] = mutableListOf(Store.Task("charm", "See your charm", "Daily", target = 1).apply { action = "credit_page" })
        val activity = openTasks()
        assertTrue(tapText("Go >"))
        assertEquals(UserCharmActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** A go-live task brings Home up with start_live_page, and Home opens the host's go-live screen. */
    @Test
    fun goLiveTaskOpensTheGoLiveScreenFromHome() {
        server.store.tasks[userId] = mutableListOf(Store.Task("golive", "Go live today", "Daily", target = 1).apply { action = "start_live_page" })
        val activity = openTasks()
        assertTrue(tapText("Go >"))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className == AnchorLiveRoomActivity::class.java.name })
    }

    @Test
    fun refusedClaimLeavesTheTaskToCollect() {
        val activity = openTasks()
        // Claimed on another device after the list came.
        task.rewarded = true
        assertTrue(tapText("Collect"))
        settleUntil { server.store.requests.any { it.path == Routes.path("com.fensara.live.biz.live.LiveApi", "claimTaskReward") } }
        settle()
        assertEquals(0L, server.store.balances[userId])
        assertNull(activity.supportFragmentManager.findFragmentByTag("UserTaskAffirmDialog"))
        assertFalse("Collected" in screenTexts())
    }
}
