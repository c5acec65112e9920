package com.fensara.live.biz.live.call

import android.os.Looper
import android.view.View
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The call-match animation: both avatars load, the SVGA asset is parsed and played once, then the view hides. */
@RunWith(RobolectricTestRunner::class)
class PrivateCallSuccessAnimateViewTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun theMatchAnimationPlaysOnceThenHidesAndTellsItsCaller() {
        // The launcher's start tasks set up the bundled art; the home screen sets up the shared SVGA parser.
        startSignedIn(server, "google:call-match")
        SvgaParserManager.getInstance()
        val view = PrivateCallSuccessAnimateView(RuntimeEnvironment.getApplication())
        var finished = 0
        var played = false
        view.svgaCallback = { finished++ }
        // No avatar URLs: the bundled default avatars fill both slots.
        view.showAnimate(null, 1, null, 2, false)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            played = played || view.isAnimating
            if (finished > 0) break
            Thread.sleep(20)
        }
        assertTrue(played)
        assertEquals(1, finished)
        assertEquals(View.GONE, view.visibility)
    }
}
