/*
 * Seeds two emojis, crown locked behind unlockLevel 30, enters a room as a viewer, and opens the
 * emoji panel through the room view model's send click. A tap on the locked emoji leaves the panel
 * open, while a tap on the free one closes it and adds a type-305 chat message carrying the
 * emoji's URL.
 */
package com.fensara.live.biz.live.emoji

import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EmojiPanelTest {
    @get:Rule val server = StandInServer()

    @Test
    fun anEmojiPickedInTheRoomShowsInItsChatButALockedOneIsRefused() {
        val smile = server.url + "/emoji/smile.png"
        server.store.emojis.addAll(listOf(Store.Emoji("smile", smile), Store.Emoji("crown", server.url + "/emoji/crown.png", unlockLevel = 30)))
        val (_, activity) = enterRoom(server, hostRoom(server, "Emoji"))
        activity.patternViewModel!!.onSendClick()
        settle()
        val panel = ShadowDialog.getLatestDialog() as LiveEmojiDialog
        val grid = panel.findViewById<RecyclerView>(R.id.rv_emoji)
        // Both seeded emojis are listed, locked or not.
        assertEquals(2, grid.adapter!!.itemCount)

        // Position 1 is crown, locked at level 30: the tap is refused, so the panel stays up.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(panel.isShowing)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        assertFalse(panel.isShowing)
        // The message is found in the room's chat list by type 305 and the smile URL in its
        // content.
        assertTrue(activity.baseChatPadViewModel!!.messageAdapter.msgList.any { it.message.messageType == 305 && it.message.content!!.contains(smile) })
    }
}
