/*
 * Drives AnchorLiveRoomActivity under Robolectric and inspects the AnchorPreviewFragment it hosts.
 * Each test signs a host in through startSignedIn, grants camera and record-audio permissions,
 * builds the activity, lets queued work run with settle, and then looks the fragment up by type.
 * The first test checks which panel the beauty button shows and that FaceUnity's preprocessor and
 * FURenderer stay uninitialised. The second test seeds two photos for the host and checks that the
 * cover picker lists both without the inappropriate-cover title. Each test tears the activity down
 * at the end.
 */
package com.live.preview

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.faceunity.nama.FURenderer
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.strings.StringsHelper
import com.fensara.live.startSignedIn
import com.live.AnchorLiveRoomActivity
import com.live.beauty.faceunity.FaceUnityMachine
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The anchor's go-live preview: the beauty panel opens while FaceUnity, refused its licence, stays off; the cover picker offers the host's photos. */
@RunWith(RobolectricTestRunner::class)
class AnchorPreviewFragmentTest {
    /**
     * JUnit applies this rule around each test; startSignedIn and the media seeding below write
     * into its store.
     */
    @get:Rule
    val server = StandInServer()

    @Test
    fun theBeautyPanelOpensWithBeautyOff() {
        startSignedIn(server, "google:anchor-beauty")
        val app = RuntimeEnvironment.getApplication()
        // Granted before setup(), so the activity already holds camera and microphone access while
        // it is created.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // setup() drives the activity through create, start, postCreate, resume and visible in one
        // call.
        val controller = Robolectric.buildActivity(AnchorLiveRoomActivity::class.java, Intent(app, AnchorLiveRoomActivity::class.java)).setup()
        val activity = controller.get()
        // Lets work posted during creation run before the fragment list is read.
        settle()
        // first() throws if no AnchorPreviewFragment was added, so the test fails here instead of
        // at a later null.
        val preview = activity.supportFragmentManager.fragments.filterIsInstance<AnchorPreviewFragment>().first()
        preview.binding.faceBeautyButton.performClick()
        // Opening the beauty panel shows faceLayout and hides infoLayout, so only one of the two
        // panels is visible at a time.
        assertEquals(View.VISIBLE, preview.binding.faceLayout.visibility)
        assertEquals(View.GONE, preview.binding.infoLayout.visibility)
        // The stream layer set FaceUnity up for the preview; with the licence refused its init listener never ran.
        assertFalse(FaceUnityMachine.getInstance().preprocessor!!.authorized)
        // Read after the panel opened, so opening it registered no listener either.
        assertNull(FURenderer.getInstance().listener)
        controller.pause().stop().destroy()
    }

    @Test
    fun theCoverPickerMarksNoPhotoTheServerLeftUnflagged() {
        startSignedIn(server, "google:anchor-covers") { host ->
            host.userType = 2
            // Adds two photos, c1 and c2, each keyed by its own URL under the server's /oss path
            // and owned by the host; these are the rows the picker must list.
            listOf("c1", "c2").forEach { server.store.media["${server.url}/oss/$it.png"] = Store.Media("${server.url}/oss/$it.png", host.userId, 0) }
        }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val controller = Robolectric.buildActivity(AnchorLiveRoomActivity::class.java, Intent(app, AnchorLiveRoomActivity::class.java)).setup()
        settle()
        controller.get().supportFragmentManager.fragments.filterIsInstance<AnchorPreviewFragment>().first().binding.coverImage.performClick()
        val covers = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler)
        // The rows appear only after the photos load, so the test waits for two before asserting.
        settleUntil { covers.childCount == 2 }
        assertEquals(2, covers.childCount)
        // Neither photo is flagged, so the inappropriate-cover title must appear in none of the
        // screen's texts; the failure message prints those texts.
        assertFalse(screenTexts().toString(), StringsHelper.getString("live_inappropriate_cover_title") in screenTexts())
        controller.pause().stop().destroy()
    }
}
