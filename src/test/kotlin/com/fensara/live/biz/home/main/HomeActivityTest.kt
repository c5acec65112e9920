package com.fensara.live.biz.home.main

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.fensara.live.strings.StringsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun homeOpensWithItsThreeTabs() {
        val (_, intent) = startSignedIn(server, "google:home")
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        settle()

        val tabs = home.binding!!.tabContainer
        assertEquals(listOf("message", "live", "user"), tabs.tabs.map { it.tag })
        assertNotNull(tabs.currentTabFragment)
    }

    /** Back on Home first only tells how to leave; a second back within two seconds leaves. */
    @Test
    fun backTwiceLeavesHome() {
        val (_, intent) = startSignedIn(server, "google:home-back")
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        home.onBackPressed()
        assertEquals(StringsHelper.get("exit_toast_text"), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    /** A second back after the two-second window has passed only tells again how to leave. */
    @Test
    fun backAfterTheWindowOnlyTellsAgain() {
        val (_, intent) = startSignedIn(server, "google:home-back-late")
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        home.onBackPressed()
        Thread.sleep(2100) // the window is kept in wall-clock time
        ShadowToast.reset()
        home.onBackPressed()
        assertEquals(StringsHelper.get("exit_toast_text"), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
    }

    /** Home draws under a see-through status bar with light icons, in place of the base screens' white bar with dark icons. */
    @Test
    fun homeDrawsUnderASeeThroughStatusBar() {
        val (_, intent) = startSignedIn(server, "google:home-bar")
        val window = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().window
        assertEquals(Color.TRANSPARENT, window.statusBarColor)
        val flags = window.decorView.systemUiVisibility
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, flags and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        assertEquals(0, flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS != 0)
    }
}
