package com.fensara.live.biz.live.popup.follow

import android.os.Looper
import android.widget.TextView
import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.mingu.live.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The follow prompt: 15 s into a room whose host the viewer doesn't follow, it offers the host; its button follows. */
@RunWith(RobolectricTestRunner::class)
class InduceFollowDialogTest {
    @get:Rule val server = StandInServer()

    @Test
    fun theRoomOffersToFollowItsHostAndTheButtonFollows() {
        val room = hostRoom(server, "Prompt")
        val (viewer, _) = enterRoom(server, room)
        // Advancing the main looper's clock by 16 seconds, one past the delay, runs the scheduled
        // prompt with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        settle()
        // The cast fails the test if the latest dialog is any other kind.
        val prompt = ShadowDialog.getLatestDialog() as InduceFollowDialog
        assertTrue(prompt.isShowing)
        assertEquals("Host Prompt", prompt.findViewById<TextView>(R.id.tv_induce_follow_name)!!.text.toString())
        prompt.findViewById<TextView>(R.id.tv_induce_follow_button)!!.performClick()
        // The follow reaches the server asynchronously, so the wait covers both the dialog closing
        // and the store recording the host. The null-safe check stays false until the viewer has
        // any follows entry at all.
        settleUntil { !prompt.isShowing && server.store.follows[viewer.userId]?.contains(room.ownerId) == true }
        assertFalse(prompt.isShowing)
        assertTrue(server.store.follows[viewer.userId]!!.contains(room.ownerId))
    }
}
