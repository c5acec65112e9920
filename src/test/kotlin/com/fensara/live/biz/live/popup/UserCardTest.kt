package com.fensara.live.biz.live.popup

import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.biz.live.popup.userinfo.widget.FunctionGroup
import com.fensara.live.fingerTap
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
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
class UserCardTest {
    @get:Rule val server = StandInServer()

    @Test
    fun tappingTheHostShowsTheirCardFromTheServer() {
        val room = hostRoom(server, "Card")
        server.store.addUser("700001", "Fan").also { server.store.follows["700001"] = mutableSetOf(room.ownerId) }
        val (viewer, activity) = enterRoom(server, room)
        // A chat line names the host by id alone; the card fills in the rest from the server.
        activity.onUserClick(room.ownerId, 3, LiveRoomMsgLinkDataUser().apply { userId = room.ownerId })
        settle()
        val card = ShadowDialog.getLatestDialog() as UserInfoPopupDialog
        assertTrue(card.isShowing)
        assertEquals("Host Card", card.user?.nickname)
        assertTrue(screenTexts().containsAll(listOf("Host Card", "1")))

        // A finger on "Follow": the nearest view that takes the tap.
        fingerTap(card.findViewById<FunctionGroup>(R.id.functiongroup)!!.binding.titleText)
        settleUntil { server.store.follows[viewer.userId]?.contains(room.ownerId) == true }
        assertTrue(server.store.follows[viewer.userId]!!.contains(room.ownerId))
    }

    @Test
    fun aFailedProfileLeavesTheCardOpenWithWhatTheChatKnew() {
        val room = hostRoom(server, "Gone")
        val (_, activity) = enterRoom(server, room)
        activity.onUserClick("555", 0, LiveRoomMsgLinkDataUser().apply { userId = "555"; nickname = "Passerby" })
        settle()
        val card = ShadowDialog.getLatestDialog() as UserInfoPopupDialog
        assertTrue(card.isShowing)
        assertEquals("Passerby", card.user?.nickname)
        assertTrue(screenTexts().contains("Passerby"))
        assertFalse("null" in screenTexts()) // counts that never came show no "null"
    }
}
