package com.fensara.live.biz.live.recommendbroadcaster

import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RecommendBroadcasterTest {
    @get:Rule val server = StandInServer()

    @Test
    fun homeRecommendsALiveHostWhoseRoomOpensOnWatch() {
        val room = hostRoom(server, "Pick")
        val (_, intent) = startSignedIn(server, "test:newcomer")
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as RecommendBroadcasterDialog
        assertTrue(screenTexts().contains("Host Pick"))
        dialog.binding.tvFollow.performClick()
        settle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LiveRoomActivity::class.java.name, next.component?.className)
        assertEquals(room.channelId, next.getStringExtra("room_channel_id"))
    }
}
