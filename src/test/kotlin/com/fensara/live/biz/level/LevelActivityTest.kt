/*
 * Opens the level screen by its route for a user at level 3 and checks the ladder list it shows.
 * In Robolectric, route navigation only records the started intent, so the test takes that intent
 * and builds the activity itself, then settles so the level data loads.
 */
package com.fensara.live.biz.level

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.settle
import com.fensara.live.startSignedIn
import com.fensara.live.standin.StandInServer
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LevelActivityTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun levelPageShowsTheLaddersFromLevelOne() {
        // Level 3 is above 0, which is what drops the level "0" row.
        startSignedIn(server, "google:level") { it.level = 3 }
        ARouter.getInstance().build("/user/level").navigation()
        // Navigation only queued the start; the recorded intent carries the route's target and
        // extras.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(LevelActivity::class.java, intent).setup().get()
        settle()

        // Above level 0 the level "0" row is dropped: levels 1..10 remain, the screen showing several rows at once.
        val levels = page.findViewById<RecyclerView>(R.id.level_rc)
        assertEquals(10, levels.adapter!!.itemCount)
        assertTrue(levels.childCount > 1)
    }
}
