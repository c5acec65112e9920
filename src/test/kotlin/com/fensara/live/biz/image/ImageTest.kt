/*
 * Two checks on image handling. Tapping a preview-enabled profile photo starts the single-URL
 * image pager showing that one photo. The OSS Glide URL wrapper builds cache keys that ignore a
 * link's expiry and signature but keep its processing parameter. The first test captures the
 * intent the click listener starts and builds the pager from it. The second only compares keys.
 */
package com.fensara.live.biz.image

import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fensara.live.biz.liv.usercenter.profile.widget.PhotoUploadClickListener
import com.fensara.live.biz.liv.usercenter.profile.widget.PhotoUploadView
import com.fensara.live.databinding.ActivityGestureImgPagerBinding
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageTest {
    @get:Rule
    val server = StandInServer()

    /** Tapping an uploaded profile photo opens it full screen in the pager (/user/image_pager), counted "1 | 1". */
    @Test
    fun uploadedPhotoOpensFullScreen() {
        startSignedIn(server, "google:photos")
        val app = RuntimeEnvironment.getApplication()
        val photo = PhotoUploadView(app, null).apply { previewEnabled = true; imageUrl = "${server.url}/oss/p1.png" }
        PhotoUploadClickListener(photo, 2).onClick(photo)
        // The pager is built from the very intent the click started, so it receives whatever
        // extras the listener attached.
        val page = Robolectric.buildActivity(SingleUrlImagePagerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Idling the main looper lets the pager bind its adapter and index text before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // The binding is found from the first child of the content frame, where the activity's
        // layout root sits.
        val binding = DataBindingUtil.findBinding<ActivityGestureImgPagerBinding>(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertEquals(1, binding.pager.adapter!!.count)
        assertEquals("1 | 1", binding.indexText.text.toString())
    }

    /** A signed OSS link is cached by the image, not by its signature; a processed (resized) copy is another image. */
    @Test
    fun signedLinksOfOneImageShareTheCacheKey() {
        val first = OssGlideUrl("${server.url}/oss/a.png?Expires=1&Signature=abc")
        val again = OssGlideUrl("${server.url}/oss/a.png?Expires=2&Signature=def")
        val resized = OssGlideUrl("${server.url}/oss/a.png?Expires=2&x-oss-process=image/resize,w_100")
        // Only the Expires and Signature values differ between these two links, and their keys are
        // equal.
        assertEquals(first.cacheKey, again.cacheKey)
        // The x-oss-process parameter survives into the key, so a resized copy is cached apart
        // from the original.
        assertNotEquals(first.cacheKey, resized.cacheKey)
    }
}
