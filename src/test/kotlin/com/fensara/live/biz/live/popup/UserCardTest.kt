package com.fensara.live.biz.live.popup

import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.biz.live.popup.userinfo.widget.FunctionGroup
import com.fensara.live.biz.live.widget.icon.IconView
import com.fensara.live.biz.live.widget.icon.manager.ProfileIconLayoutManager
import com.fensara.live.fingerTap
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import android.view.View
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserCardTest {
    @get:Rule val server = StandInServer()

    @Test
    fun tappingTheHostShowsTheirCardFromTheServer() {
        val room = hostRoom(server, "Card")
        // The fan follows the host, and the test expects that single follower to show up as the
        // "1" among the screen texts.
        server.store.addUser("700001", "Fan").also { server.store.follows["700001"] = mutableSetOf(room.ownerId) }
        val (viewer, activity) = enterRoom(server, room)
        // A chat line names the host by id alone; the card fills in the rest from the server.
        activity.onUserClick(room.ownerId, 3, LiveRoomMsgLinkDataUser().apply { userId = room.ownerId })
        settle()
        val card = ShadowDialog.getLatestDialog() as UserInfoPopupDialog
        assertTrue(card.isShowing)
        // The link data carried only the id, so the nickname "Host Card" can only have come from
        // the server's profile of the host.
        assertEquals("Host Card", card.user?.nickname)
        assertTrue(screenTexts().containsAll(listOf("Host Card", "1")))

        // A finger on "Follow": the nearest view that takes the tap.
        fingerTap(card.findViewById<FunctionGroup>(R.id.functiongroup)!!.binding.titleText)
        // The follow goes through the server asynchronously, so this polls until the store's
        // follow set for the viewer holds the host.
        settleUntil { server.store.follows[viewer.userId]?.contains(room.ownerId) == true }
        assertTrue(server.store.follows[viewer.userId]!!.contains(room.ownerId))
    }

    @Test
    fun aFailedProfileLeavesTheCardOpenWithWhatTheChatKnew() {
        val room = hostRoom(server, "Gone")
        val (_, activity) = enterRoom(server, room)
        // The id "555" was never added to the store, so the profile fetch fails and the card must
        // fall back on the nickname the link data supplied.
        activity.onUserClick("555", 0, LiveRoomMsgLinkDataUser().apply { userId = "555"; nickname = "Passerby" })
        settle()
        val card = ShadowDialog.getLatestDialog() as UserInfoPopupDialog
        assertTrue(card.isShowing)
        assertEquals("Passerby", card.user?.nickname)
        assertTrue(screenTexts().contains("Passerby"))
        assertFalse("null" in screenTexts()) // counts that never came show no "null"
    }

    /** A card's icon row: a taller icon that wraps leaves the row it left its own height. */
    @Test
    fun aWrappedTallIconLeavesTheRowItLeftItsOwnHeight() {
        // A fake icon that reports the given sort value and always measures 200 wide and h tall.
        class Icon(private val s: Int, private val h: Int) : View(RuntimeEnvironment.getApplication()), IconView {
            override fun getSort() = s
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(200, h)
        }
        val manager = ProfileIconLayoutManager().apply { addIcon(Icon(10, 20)); addIcon(Icon(30, 40)) }
        // With at most 300 pixels of width, two 200-wide icons cannot share a row, so the second,
        // 40 tall, wraps onto a new row.
        manager.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), 0)
        // The first row keeps the 20 of its own icon rather than the wrapped icon's 40, and the
        // second row starts at 20 plus the vertical margin, the second value of iconViewMargin.
        assertEquals(listOf(20, 20 + manager.iconViewMargin.second), listOf(manager.iconRects[0].height(), manager.iconRects[1].top))
    }
}
