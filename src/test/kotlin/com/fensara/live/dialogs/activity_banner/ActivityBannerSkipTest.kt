package com.fensara.live.dialogs.activity_banner

import com.fensara.live.biz.liv.usercenter.feedback.FeedbackActivity
import com.fensara.live.biz.login.google.GoogleLoginActivity
import com.fensara.live.freshDevice
import com.fensara.live.launchAndFollow
import com.fensara.live.standin.StandInServer
import com.fensara.live.strings.StringsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** An activity banner's button: its skip type picks the screen; a type the app does not know toasts its string key. */
@RunWith(RobolectricTestRunner::class)
class ActivityBannerSkipTest {
    @get:Rule
    val server = StandInServer()

    private val app = RuntimeEnvironment.getApplication()

    /** The app started from its launcher (which loads the strings) and shows its next screen. */
    private fun screen(): GoogleLoginActivity {
        freshDevice()
        val activity = Robolectric.buildActivity(GoogleLoginActivity::class.java, launchAndFollow()).setup().get()
        while (shadowOf(app).nextStartedActivity != null) continue
        return activity
    }

    private fun banner(type: String, info: String) = Config("1", "Banner", null, null, null, info, type, 0, null)

    @Test
    fun aNativePageBannerOpensItsScreen() {
        val activity = screen()
        assertTrue(banner("NativePage", "feedback").skip(activity))
        assertEquals(FeedbackActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun anUnknownSkipTypeOpensNothingAndToastsItsText() {
        val activity = screen()
        assertFalse(banner("Spaceship", "x").skip(activity))
        assertNull(shadowOf(app).nextStartedActivity)
        assertNotEquals("", StringsHelper.getString("unknown_type"))
        assertEquals(StringsHelper.getString("unknown_type"), ShadowToast.getTextOfLatestToast())
    }
}
