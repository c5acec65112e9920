/*
 * Opens the full-screen image page through its route, with a bundle of two photos made by
 * DetailV2Activity.createDetailBundle and a start index of 1. It then checks that the locked
 * second photo shows its charge bar with a price of 30.
 */
package com.fensara.live.biz.detail.image

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.biz.entity.Media
import com.fensara.live.biz.live.detail.v2.DetailV2Activity
import com.fensara.live.databinding.ActivityImageDetailBinding
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageDetailActivityTest {
    @get:Rule
    val server = StandInServer()

    private fun photo(id: String, locked: Boolean, coins: Int) =
        Media(coins, locked, id, "", "image", "${server.url}/oss/$id.png", "", 0, "", 700001L)

    /** A profile's photos open full screen (/user/image/detail) at the tapped one; a locked photo shows its coin price. */
    @Test
    fun lockedPhotoShowsItsCoinPrice() {
        startSignedIn(server, "google:photos")
        val app = RuntimeEnvironment.getApplication()
        val photos = listOf(photo("m1", false, 0), photo("m2", true, 30))
        // Index 1 selects m2, the locked 30-coin photo, as the one shown first.
        ARouter.getInstance().build("/user/image/detail").with(DetailV2Activity.createDetailBundle(photos, 1, "700001")).navigation()
        val page = Robolectric.buildActivity(ImageDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // The binding is recovered from the first child of the content view, because the test has
        // no other handle on it.
        val binding = DataBindingUtil.findBinding<ActivityImageDetailBinding>(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertEquals(View.VISIBLE, binding.rlCharge.visibility)
        assertEquals("30", binding.tvChargeCoins.text.toString())
    }
}
