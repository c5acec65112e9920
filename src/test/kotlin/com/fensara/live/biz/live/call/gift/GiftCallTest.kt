package com.fensara.live.biz.live.call.gift

import android.os.Looper
import android.view.View
import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.biz.live.popup.call.LiveGiftCallPopDialog
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.mingu.live.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The private gift call: a viewer calls the host of a room by sending the room's call gift. */
@RunWith(RobolectricTestRunner::class)
class GiftCallTest {
    @get:Rule val server = StandInServer()

    @Test
    fun aCallPaidWithItsGiftWaitsForTheHostAndARefusalEndsItInTheRoom() {
        val room = hostRoom(server, "Calls").apply { callTicket = Store.CallTicket("call1", "Call me", 300) }
        val (viewer, activity) = enterRoom(server, room)
        server.store.balances[viewer.userId] = 1000
        activity.onGiftCallClick()
        settle()
        (ShadowDialog.getLatestDialog() as LiveGiftCallPopDialog).findViewById<View>(R.id.btn_call).performClick()
        settleUntil { GiftCallConnectManager.callState == 2 }
        val call = server.store.giftCalls.values.single()
        assertEquals(call.channelName, GiftCallConnectManager.channelName)
        assertEquals(700L, server.store.balances[viewer.userId])
        // The caller keeps polling while the host has not answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        settle()
        assertEquals(2, GiftCallConnectManager.callState)
        call.status = "Refuse"
        settleUntil { GiftCallConnectManager.callState == 0 }
        assertEquals(0, GiftCallConnectManager.callState)
        assertFalse(activity.isFinishing)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(generateSequence { app.nextStartedActivity }.none { it.component?.className == GiftCallActivity::class.java.name })
    }
}
