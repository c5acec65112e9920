/*
 * Checks that a page's request to play a video opens the full-screen player on that video, and
 * that the player closes itself when started without one. The first test loads a page in the
 * reader screen and calls the page's JavaScript bridge directly. It then builds the player from
 * the intent that call started and reads the URI off the underlying ExoPlayer. The second test
 * starts the player with no intent data and drives it through the rest of its lifecycle.
 */
package com.fensara.live.biz.liv.video.mvp

import android.net.Uri
import com.fensara.live.app.RouterHelper
import com.fensara.live.biz.reader.jsbridge.JSBridgeService
import com.fensara.live.biz.reader.mvp.ReaderActivity
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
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

/** A web page asks the app to play a video: the full-screen player opens on that video and plays it. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun pagePlayVideoOpensTheFullScreenPlayerOnThatVideo() {
        // The reader is built from the intent this route queues, so the route must be called
        // before nextStartedActivity is read.
        startSignedIn(server, "google:video")
        val app = RuntimeEnvironment.getApplication()
        RouterHelper.openReader("${server.url}/page.html", null)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        val video = "${server.url}/oss/clip.mp4"
        (shadowOf(reader.fragment.webView).getJavascriptInterface("JSBridgeService") as JSBridgeService)
            .invoke("livchat.playVideo", """{"videoPath":"$video"}""", "cb1")
        settle()
        // nextStartedActivity takes the intent the playVideo call queued, so the player is built
        // with the same extras the app sends.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        val exo = player.playerHolder!!.mView.exoVideoView.player.player
        // Compares the URI ExoPlayer was given with the exact URL the page sent.
        assertEquals(Uri.parse(video), exo.currentMediaItem?.playbackProperties?.uri)
        // playWhenReady being true means playback was requested, not only prepared.
        assertTrue(exo.playWhenReady)
    }

    @Test
    fun withoutAVideoTheScreenClosesAndIsDestroyedCleanly() {
        startSignedIn(server, "google:novideo")
        val screen = Robolectric.buildActivity(VideoPlayerActivity::class.java).setup()
        assertTrue(screen.get().isFinishing)
        // The rest of the lifecycle must still run without error after a finish from inside setup.
        screen.pause().stop().destroy()
    }
}
