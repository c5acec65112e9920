package com.live.anchor_task

import android.view.View
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.screenTexts
import com.fensara.live.settleUntil
import com.fensara.live.standin.Routes
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.fensara.live.strings.StringsHelper
import com.mingu.live.R
import com.live.anchorPreview
import com.live.startLive
import kotlinx.coroutines.runBlocking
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

    @After
    fun closeScreens() = opened.asReversed().forEach { it.pause().stop().destroy() }

    private val tabsPath = Routes.path("com.fensara.live.biz.live.LiveApi", "fetchHostCenterTabList")

    /** Opened from Home, as the user task dialog over it opens the host centre. */
    private fun open(): AnchorTaskActivity {
        val (_, intent) = startSignedIn(server, "google:host-tasks")
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        AnchorTaskActivity.start(home, 0)
        return Robolectric.buildActivity(AnchorTaskActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun theServersTabsShowInTheTabRow() {
        server.store.replies[tabsPath] = mapOf("tabList" to listOf(
            mapOf("tabCode" to "39", "tabName" to "Voice calls", "support" to true),
            mapOf("tabCode" to "0", "tabName" to "PK", "support" to false, "tabCodeName" to "host_pk_task"),
        ))
        val activity = open()
        settleUntil { activity.findViewById<View>(R.id.layout_content).visibility == View.VISIBLE }
        assertTrue(screenTexts().containsAll(listOf("Voice calls", StringsHelper.getString("anchor_task_mid_east_type_pk"))))
    }

    @Test
    fun noTabsShowsTheEmptyNotice() {
        server.store.replies[tabsPath] = mapOf("tabList" to emptyList<Any>())
        val activity = open()
        settleUntil { activity.findViewById<View>(R.id.layout_empty).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_content).visibility)
        assertTrue(StringsHelper.getString("empty_data") in screenTexts())
    }

    @Test
    fun newHostTasksShowTheRedDotOnTheLiveRoomsTaskButtonUntilTapped() {
        server.store.taskVersions["hostTaskVersion"] = 3L
        val (_, activity, preview) = anchorPreview(server, "google:task-dot", "Tasks", opened)
        val bar = startLive(activity, preview).anchorLiveAdditionFragment.binding.inputBar.binding
        settleUntil { bar.ivTaskReddot.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, bar.llTaskGuide.visibility)
        bar.taskBtn.performClick()
        assertEquals(View.GONE, bar.ivTaskReddot.visibility)
        // The version read is kept: the same version shows no dot again, a newer one does.
        assertFalse(runBlocking { AnchorTaskRedDotManager.anchorTaskRedShow() })
        server.store.taskVersions["hostTaskVersion"] = 4L
        assertTrue(runBlocking { AnchorTaskRedDotManager.anchorTaskRedShow() })
    }
}
