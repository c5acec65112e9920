/*
 * Checks that an IM image message opens ImageViewerActivity with its photo, and that the viewer
 * then shows that photo. The message is encoded and decoded before the router provider's click
 * handler sees it. The intent that handler starts is read from the shadow application, and the
 * viewer is built from that same intent.
 */
package com.fensara.live.biz.live.image

import com.fensara.live.biz.im.message.LivePageRouterMsg
import com.fensara.live.biz.im.provider.LivePageRouterProvider
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.fensara.live.widget.photoview.PhotoView
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageViewerActivityTest {
    @get:Rule val server = StandInServer()

    /** Tapping an image message in IM opens the photo full screen (/image/viewer) with that photo. */
    @Test
    fun imageMessageOpensTheViewer() {
        startSignedIn(server, "google:viewer")
        val url = "${server.url}/oss/photo.png"
        // As the message arrives: its sender encoded it, IM hands its bytes to the decoder.
        val msg = LivePageRouterMsg(LivePageRouterMsg("""{"contentType":2,"extra":"{\"image\":\"$url\"}"}""".toByteArray()).encode())
        // The view and the last argument are null, so the route comes from the message alone.
        LivePageRouterProvider().onItemClick(null, 0, msg, null)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, intent.component?.className)
        assertEquals(url, intent.getStringExtra("url"))
        val photo = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get().findViewById<PhotoView>(R.id.photo_view)
        // The image loads asynchronously, so the test waits for a drawable before asserting.
        settleUntil { photo.drawable != null }
        assertNotNull(photo.drawable)
    }
}
