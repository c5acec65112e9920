package com.fensara.live.biz.live.popup.gift.free

import android.widget.TextView
import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // The other host collected 5 and this room's host 3, so the other host ranks first and
        // this host second.
        server.store.freeGiftsGiven.addAll(listOf(Store.FreeGiftGiven("1", other.userId, 5), Store.FreeGiftGiven("1", room.ownerId, 3)))
        val (_, activity) = enterRoom(server, room)
        activity.onFreeGiftRankClick()
        settle()
        val rank = ShadowDialog.getLatestDialog() as FreeGiftRankPopupDialog
        // The podium row puts the first in the middle: second, first.
        assertEquals(listOf("Host Free", "Other host"), rank.rankAdapter.items.map { it.userInfo.nickname })
        // The anchor row is always this room's host, whatever its place in the list.
        assertEquals("Host Free", rank.anchorBinding.nameText.text.toString())
        // Its place is "2" because its 3 gifts trail the other host's 5.
        assertEquals("2", rank.anchorBinding.sortText.text.toString())
    }

    @Test
    fun watchingOutTheCountdownClaimsAFreeGiftAndTheButtonCountsIt() {
        val room = hostRoom(server, "Free")
        server.store.addGift("heart", "Heart", 1)
        // The offer names the heart gift added just above; an offer for a gift the store lacks
        // would have nothing to grant.
        server.store.freeGiftOffer = Store.FreeGiftOffer("heart", stayDuration = 60)
        val (viewer, activity) = enterRoom(server, room)
        val button = activity.patternView!!.binding.inputToolBar.binding.freeGiftButton
        val count = button.findViewById<TextView>(R.id.tv_count)
        // The room shows the offer; watching out its countdown claims one and the button counts it.
        settleUntil { count.isShown && count.text.toString() == "1" }
        assertTrue(button.isShown && count.isShown)
        assertEquals("1", count.text.toString())
        // The claim is recorded on the server as well as shown: the viewer owns exactly one free
        // gift.
        assertEquals(1, server.store.freeGiftsOwned[viewer.userId])
    }
}
