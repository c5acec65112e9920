/*
 * Checks setDebouncedOnClickListener on a plain View: two back-to-back clicks count once, and a
 * click 600 ms later counts again.
 */
package com.galderen.base.widget

import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebouncedOnClickListenerTest {
    @Test
    fun clicksWithinHalfASecondAreDropped() {
        var clicks = 0
        val view = View(RuntimeEnvironment.getApplication())
        view.setDebouncedOnClickListener { clicks++ }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        // The looper clock and the wall clock both move on 600 ms, so the third click is past the
        // half second by either clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        Thread.sleep(600)
        view.performClick()
        assertEquals(2, clicks)
    }
}
