package com.fensara.live.dialogs.activity_banner

import androidx.lifecycle.ViewModelProvider
import com.fensara.live.biz.liv.usercenter.feedback.FeedbackActivity
import com.fensara.live.biz.live.home.HomeSharedModel
import com.fensara.live.homeWithActivityBanner
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.strings.StringsHelper
import com.fensara.live.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The activity banner Home pops up at start: its button's skip type picks the screen; a type the app does not know toasts its string key. */
@RunWith(RobolectricTestRunner::class)
class ActivityBannerSkipTest {
    @get:Rule
    val server = StandInServer()

    private val app = RuntimeEnvironment.getApplication()

    /** Home as the app starts it signed in, with the banner it pops up at start (of [type] and [info]) showing. */
    private fun homeWithBanner(type: String, info: String) {
        homeWithActivityBanner(server, "google:banner", type, info)
        while (shadowOf(app).nextStartedActivity != null) continue
    }

    @Test
    fun aNativePageBannerOpensItsScreen() {
        homeWithBanner("NativePage", "feedback")
        assertTrue(tapText("View Now"))
        assertEquals(FeedbackActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun anUnknownSkipTypeOpensNothingAndToastsItsText() {
        homeWithBanner("Spaceship", "x")
        assertTrue(tapText("View Now"))
        assertNull(shadowOf(app).nextStartedActivity)
        assertNotEquals("", StringsHelper.getString("unknown_type"))
        assertEquals(StringsHelper.getString("unknown_type"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backClosesTheBannerAndHomesStartUpChainGoesOn() {
        val home = homeWithActivityBanner(server, "google:banner-back", "NativePage", "feedback")
        home.supportFragmentManager.fragments.filterIsInstance<ActivityBannerDialog>().single().dialog!!.onBackPressed()
        settle()
        assertEquals(true, ViewModelProvider(home)[HomeSharedModel::class.java].loading.value)
    }
}
