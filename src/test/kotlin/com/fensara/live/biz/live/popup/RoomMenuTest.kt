package com.fensara.live.biz.live.popup

import androidx.core.os.bundleOf
import com.fensara.live.biz.live.decorator.dress.DecoratorActivity
import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.strings.StringsHelper
import com.fensara.live.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomMenuTest {
    @get:Rule val server = StandInServer()

    @Test
    fun theMenuShortcutOpensTheDecorationCentre() {
        val (_, activity) = enterRoom(server, hostRoom(server, "Menu"))
        LiveMenuDialog().apply { arguments = bundleOf("roomInfo" to activity.roomInfo) }.show(activity.supportFragmentManager, "menu")
        settle()
        assertTrue(tapText(StringsHelper.getString("user_center_decoration")))
        settle()
        assertEquals(DecoratorActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }
}
