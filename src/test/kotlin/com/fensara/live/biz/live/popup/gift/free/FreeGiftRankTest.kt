package com.fensara.live.biz.live.popup.gift.free

import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FreeGiftRankTest {
    @get:Rule val server = StandInServer()

    @Test
    fun theRankShowsHostsByFreeGiftsCollectedThisWeekAndThisHostsPlace() {
        val room = hostRoom(server, "Free")
        val other = server.store.addUser("900201", "Other host").apply { userType = 2 }
        server.store.freeGiftsGiven.addAll(listOf(Store.FreeGiftGiven("1", other.userId, 5), Store.FreeGiftGiven("1", room.ownerId, 3)))
        val (_, activity) = enterRoom(server, room)
        activity.onFreeGiftRankClick()
        settle()
        val rank = ShadowDialog.getLatestDialog() as FreeGiftRankPopupDialog
        // The podium row puts the first in the middle: second, first.
        assertEquals(listOf("Host Free", "Other host"), rank.rankAdapter.items.map { it.userInfo.nickname })
        assertEquals("Host Free", rank.anchorBinding.nameText.text.toString())
        assertEquals("2", rank.anchorBinding.sortText.text.toString())
    }
}
