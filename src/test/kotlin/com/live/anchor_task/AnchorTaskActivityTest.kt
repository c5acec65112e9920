package com.live.anchor_task

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.fensara.live.biz.live.CallChatTaskResp
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.liv.usercenter.user_task.UserTaskCompleteDialog
import com.fensara.live.network.socket.WebSocketService
import com.fensara.live.screenTexts
import com.fensara.live.settleUntil
import com.fensara.live.standin.Routes
import com.fensara.live.standin.StandInServer
import com.fensara.live.tapText
import com.fensara.live.startSignedIn
import com.fensara.live.strings.StringsHelper
import com.mingu.live.R
import com.pelmebex.tools.gson.GsonHolder
import com.live.anchorPreview
import com.live.startLive
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The host task centre shows the tabs the server offers the host, and says so when it offers none. */
@RunWith(RobolectricTestRunner::class)
class AnchorTaskActivityTest {
    @get:Rule val server = StandInServer()

    private val opened = ArrayList<ActivityController<*>>()

    /**
     * Controllers are destroyed newest first. Activities built by open() are never added to
     * opened, so only the live-room screens are closed here.
     */
    @After
    fun closeScreens() = opened.asReversed().forEach { it.pause().stop().destroy() }

    private val tabsPath = Routes.path("com.fensara.live.biz.live.LiveApi", "fetchHostCenterTabList")

    /** Opened from Home, as the user task dialog over it opens the host centre. */
    private fun open(): AnchorTaskActivity {
        // The second value is the signed-in launch intent that Home is built with.
        val (_, intent) = startSignedIn(server, "google:host-tasks")
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // Under Robolectric this only records the intent on Home; the next line takes it from the
        // shadow's queue so the task screen gets exactly the extras start put in.
        AnchorTaskActivity.start(home, 0)
        return Robolectric.buildActivity(AnchorTaskActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun theServersTabsShowInTheTabRow() {
        // The second tab carries a tabCodeName, and the test expects it to show the app's own
        // string for that code rather than the server's tabName "PK".
        server.store.replies[tabsPath] = mapOf("tabList" to listOf(
            mapOf("tabCode" to "39", "tabName" to "Voice calls", "support" to true),
            mapOf("tabCode" to "0", "tabName" to "PK", "support" to false, "tabCodeName" to "host_pk_task"),
        ))
        val activity = open()
        // The content layout turns visible once the tabs have loaded, so the texts are only read
        // after that.
        settleUntil { activity.findViewById<View>(R.id.layout_content).visibility == View.VISIBLE }
        assertTrue(screenTexts().containsAll(listOf("Voice calls", StringsHelper.getString("anchor_task_mid_east_type_pk"))))
    }

    /** A voice-call reward's badge is grey until the accepted calls reach its count, then coloured. */
    @Test
    fun aVoiceCallRewardsBadgeTurnsColouredOnceItsCountIsReached() {
        server.store.replies[tabsPath] = mapOf("tabList" to listOf(mapOf("tabCode" to "39", "tabName" to "Voice calls", "support" to true)))
        val taskPath = Routes.path("com.fensara.live.biz.live.LiveApi", "fetchHostCenterTask")
        // One accepted call against a reward needing two (curAcceptUserCount 1 < finishUserCount
        // 2) should draw the grey badge; raising the count to 2 later should turn it coloured.
        val task = mapOf("curAcceptUserCount" to 1, "curRefuseUserCount" to 0, "refuseUserCount" to 3, "rewardInfoList" to listOf(mapOf("finishUserCount" to 2, "rewardCredit" to 100)))
        server.store.replies[taskPath] = task
        val activity = open()
        // Walks the whole view tree depth first and collects the resource id each background was
        // created from; views with no background add nothing.
        fun backgrounds(v: View): List<Int> = listOfNotNull(v.background?.let { shadowOf(it).createdFromResId }) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { backgrounds(g.getChildAt(it)) } } ?: emptyList())
        val grey = R.drawable.ic_anchor_task_mid_east_live_hourly_reward_normal_right_gray
        val coloured = R.drawable.ic_anchor_task_mid_east_live_hourly_reward_normal_right
        settleUntil { grey in backgrounds(activity.window.decorView) }
        assertTrue(grey in backgrounds(activity.window.decorView))
        // The second call is accepted: the same badge now shows its reward as reached.
        val reached = task + ("curAcceptUserCount" to 2)
        // The canned reply is updated too, so any refetch agrees with the state set by hand.
        server.store.replies[taskPath] = reached
        // A JSON round trip of the same map gives the view model the same CallChatTaskResp the
        // server reply would parse to, without reopening the screen.
        ViewModelProvider(activity)[AnchorTaskVM::class.java].callChatTaskState.value = GsonHolder.gson.fromJson(GsonHolder.gson.toJson(reached), CallChatTaskResp::class.java)
        settleUntil { coloured in backgrounds(activity.window.decorView) }
        // Keeping only the two badge ids proves the one badge swapped its image: one coloured, no
        // grey left over.
        assertEquals(listOf(coloured), backgrounds(activity.window.decorView).filter { it == grey || it == coloured })
    }

    @Test
    fun noTabsShowsTheEmptyNotice() {
        server.store.replies[tabsPath] = mapOf("tabList" to emptyList<Any>())
        val activity = open()
        settleUntil { activity.findViewById<View>(R.id.layout_empty).visibility == View.VISIBLE }
        // With no tabs the content layout is hidden, not just left empty.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_content).visibility)
        assertTrue(StringsHelper.getString("empty_data") in screenTexts())
    }

    @Test
    fun newHostTasksShowTheRedDotOnTheLiveRoomsTaskButtonUntilItOpensTheTaskSheet() {
        // A host task version the app has not yet read; the test expects the red dot to show for
        // it.
        server.store.taskVersions["hostTaskVersion"] = 3L
        val (_, activity, preview) = anchorPreview(server, "google:task-dot", "Tasks", opened)
        val bar = startLive(activity, preview).anchorLiveAdditionFragment.binding.inputBar.binding
        settleUntil { bar.ivTaskReddot.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, bar.llTaskGuide.visibility)
        // The dot is checked right after the click, with no settling, so it must hide at once,
        // before the sheet opens.
        bar.taskBtn.performClick()
        assertEquals(View.GONE, bar.ivTaskReddot.visibility)
        // The button opens the host task sheet over the room.
        settleUntil { activity.anchorLiveAdditionFragment.childFragmentManager.fragments.any { it is AnchorTaskDialog } }
        assertTrue(activity.anchorLiveAdditionFragment.childFragmentManager.fragments.any { it is AnchorTaskDialog && it.isAdded })
        // The version read is kept: the same version shows no dot again, a newer one does.
        assertFalse(runBlocking { AnchorTaskRedDotManager.anchorTaskRedShow() })
        // A higher version than the one just read counts as new again.
        server.store.taskVersions["hostTaskVersion"] = 4L
        assertTrue(runBlocking { AnchorTaskRedDotManager.anchorTaskRedShow() })
    }

    @Test
    fun collectOnThePkTaskCompletePopUpOpensTheHostTaskSheetInTheRoom() {
        val (user, activity, preview) = anchorPreview(server, "google:pk-task", "Tasks", opened)
        startLive(activity, preview)
        // The chat socket carries the server's pop-ups; the app's start connects it for a signed-in user.
        WebSocketService.getInstance().setupWebsocket()
        // The push below is only sent once the socket is connected, so there is a client to
        // receive it.
        settleUntil { WebSocketService.instance.currentWorker?.socket?.connected() == true }
        // The expected dialog text "Complete [Win 3 PKs]" is built from taskInfo's title.
        server.pushes.toUser(user.userId, "onCommonPopup", JSONObject().put("id", "pk-task-1").put("type", "host_pk_task_finished")
            .put("title", "PK task").put("extraData", JSONObject().put("taskInfo", JSONObject().put("code", "pk_win_3").put("title", "Win 3 PKs"))))
        settleUntil { "Complete [Win 3 PKs]" in screenTexts() }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("UserTaskCompleteDialog") is UserTaskCompleteDialog)
        settleUntil { server.store.popupsConsumed[user.userId] != null }
        // The app reports the pop-up back as consumed, by its id and type.
        assertEquals(listOf("pk-task-1" to "host_pk_task_finished"), server.store.popupsConsumed[user.userId])
        assertTrue(tapText("Go Collect"))
        settleUntil { activity.anchorLiveAdditionFragment.childFragmentManager.fragments.any { it is AnchorTaskDialog } }
        assertTrue(activity.anchorLiveAdditionFragment.childFragmentManager.fragments.any { it is AnchorTaskDialog && it.isAdded })
        // Collecting also closes the completion dialog.
        assertFalse("Complete [Win 3 PKs]" in screenTexts())
    }
}
