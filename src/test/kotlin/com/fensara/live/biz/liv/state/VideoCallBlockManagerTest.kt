/*
 * Opens a live room as a viewer coming from the fans list and checks that the video-call block
 * flag is set while the room runs. It then backs out and drives the activity through pause, stop
 * and destroy, and checks that the flag is cleared. The flag is read only after settling, so the
 * room's start work has run.
 */
package com.fensara.live.biz.liv.state

import android.Manifest
import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.biz.live.openFromFansList
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Video calls are blocked while the user is in a live room (App registers the room lifecycle watcher). */
@RunWith(RobolectricTestRunner::class)
class VideoCallBlockManagerTest {
    @get:Rule
    val server = StandInServer()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun callsAreBlockedInsideALiveRoomAndFreedOnLeaving() {
        val room = hostRoom(server, "Night talk")
        val intent = openFromFansList(server, room, "test:in-room").second
        // Audio and camera permissions are granted before the room activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(LiveRoomActivity::class.java, intent).setup()
        settle()
        assertTrue(VideoCallBlockManager.isCallBlocked)
        controller.get().onBackPressed()
        // onBackPressed alone does not move the controller through its lifecycle; the flag is
        // checked only after destroy.
        controller.pause().stop().destroy()
        assertFalse(VideoCallBlockManager.isCallBlocked)
    }
}
