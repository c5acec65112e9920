/*
 * Opens another user's profile through DetailV2Activity.openDetail and drives it against the
 * server's store. Each test adds a host (userType 2), reads the intent openDetail started, and
 * builds the screen from it. The shown name and photo rows come from the store; following and
 * reporting write back into it, and a toast confirms each.
 */
package com.fensara.live.biz.live.detail.v2

import com.fensara.live.screenTexts
import com.fensara.live.strings.StringsHelper
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DetailV2ActivityTest {
    @get:Rule val server = StandInServer()

    /**
     * Opening a user's detail (/user/detail, as follow lists and IM do) shows the profile the server holds, with a
     * thumbnail row for each of the user's photos; following the user from it says so.
     */
    @Test
    fun openDetailShowsTheUsersProfileAndPhotosAndFollows() {
        val (me, _) = startSignedIn(server, "google:detail")
        val host = server.store.addUser("900002", "Host Bo").apply { userType = 2 }
        // Two media entries keyed by their own URL and owned by the host, so the photo list should
        // get two children.
        listOf("bo1", "bo2").forEach { server.store.media["${server.url}/oss/$it.png"] = Store.Media("${server.url}/oss/$it.png", host.userId, 0) }
        // openDetail only starts the screen; the intent is taken from the application's started
        // activities.
        DetailV2Activity.openDetail(host.userId)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DetailV2Activity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(DetailV2Activity::class.java, intent).setup().get()
        // Name and row count are waited on together, since both must have loaded before either
        // assertion.
        settleUntil { "Host Bo" in screenTexts() && activity.binding.videoList.childCount == 2 }
        assertTrue(screenTexts().toString(), "Host Bo" in screenTexts())
        assertEquals(2, activity.binding.videoList.childCount)

        activity.binding.followLayout.performClick()
        // The toast is waited on by its localized string, then checked against its English text.
        settleUntil { ShadowToast.getTextOfLatestToast() == StringsHelper.get("follow_success") }
        assertEquals("Follow success", ShadowToast.getTextOfLatestToast())
        // follows is keyed by the follower; orEmpty covers a follower with no entry yet.
        assertTrue(server.store.follows[me.userId].orEmpty().contains(host.userId))
    }

    /** The profile's more menu -> Report -> a reason: the report on that user reaches the server and the app says so. */
    @Test
    fun aReasonPickedFromTheMoreMenuReportsTheUser() {
        val (me, _) = startSignedIn(server, "google:detail-report")
        val host = server.store.addUser("900003", "Host Cy").apply { userType = 2 }
        DetailV2Activity.openDetail(host.userId)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(DetailV2Activity::class.java, intent).setup().get()
        settleUntil { "Host Cy" in screenTexts() }
        activity.binding.moreIcon.performClick()
        settleUntil { "Report" in screenTexts() }
        // Menu rows are found by a tag equal to their label; the second getLatestDialog is the
        // reason list that tapping Report opened.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewWithTag<android.view.View>("Report").performClick()
        val reason = StringsHelper.get("dlg_report_fraud")
        ShadowDialog.getLatestDialog().window!!.decorView.findViewWithTag<android.view.View>(reason).performClick()
        settleUntil { ShadowToast.getTextOfLatestToast() == StringsHelper.get("report_success") }
        // The report is stored as one feedback pair of sender and body, and its body must name the
        // user, the reason and "Report".
        val (sender, body) = server.store.feedback.single()
        assertEquals(me.userId, sender)
        assertTrue(body, host.userId in body && reason in body && "Report" in body)
    }
}
