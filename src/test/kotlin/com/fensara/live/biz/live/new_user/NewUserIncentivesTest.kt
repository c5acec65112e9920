package com.fensara.live.biz.live.new_user

import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.biz.live.popup.game.LiveGameDialog
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** New-user incentives in a live room: the new-user gifts, then the free lucky-draw ticket, then the discounted gift, each as the server offers it. */
@RunWith(RobolectricTestRunner::class)
class NewUserIncentivesTest {
    /**
     * A JUnit rule field, so each test method gets a new server and store.
     */
    @get:Rule val server = StandInServer()

    /** A viewer the server welcomes with [newcomer] enters a live room for the first time. */
    private fun enterAsNewcomer(newcomer: Store.Newcomer): Pair<Store.User, LiveRoomActivity> {
        // The room's host is set up before the newcomer exists in the store.
        val room = hostRoom(server, "Welcome")
        // Logs test:newcomer in only to learn its user id. The offer is then in place before
        // enterRoom signs in that same identity.
        server.store.newcomers[server.store.login("test:newcomer").first.userId] = newcomer
        return enterRoom(server, room, "test:newcomer")
    }

    /**
     * Null when no fragment has the tag, or when the one found is not added; a dismissed dialog
     * therefore counts as not shown.
     */
    private fun shown(room: LiveRoomActivity, tag: String) = room.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isAdded }

    /** As the room's new-user icon does on a tap. */
    private fun tapNewUserIcon(room: LiveRoomActivity) {
        // single fails the test if the list has no new-user item or more than one.
        room.patternViewModel!!.newUserList.value!!.single { it.isNewUser }.event()
        // The item's event opens a dialog, which is added after a settle.
        settle()
    }

    @Test
    fun newUserGiftsShowAndTakingThemOpensTheFreeTicket() {
        // One pack of three roses as the gifts, and a one-spin ticket to follow them.
        val room = enterAsNewcomer(Store.Newcomer(listOf(Store.GiftPack("rose", "Rose", 3)), ticket = Store.GiftPack("spin", "Lucky spin", 1))).second
        settleUntil { shown(room, "NewUserDialog") != null }
        // The gifts dialog renders each pack as name*count.
        assertTrue(screenTexts().contains("Rose*3"))
        assertTrue(tapText("Get it now"))
        settleUntil { shown(room, "LuckyTicketDialog") != null }
        // Taking the gifts closes their dialog; the ticket dialog then shows alone.
        assertNull(shown(room, "NewUserDialog"))
        assertTrue(screenTexts().contains("Lucky spin*1"))
    }

    @Test
    fun backOnTheNewUserGiftsLeavesTheTicketIcon() {
        val room = enterAsNewcomer(Store.Newcomer(listOf(Store.GiftPack("rose", "Rose", 3)), ticket = Store.GiftPack("spin", "Lucky spin", 1))).second
        settleUntil { shown(room, "NewUserDialog") != null }
        // The system's back, which the open dialog takes.
        (shown(room, "NewUserDialog") as NewUserDialog).requireDialog().onBackPressed()
        settle()
        assertNull(shown(room, "NewUserDialog"))
        // The ticket was not taken, so the icon now stands for it and opens its dialog.
        tapNewUserIcon(room)
        assertNotNull(shown(room, "LuckyTicketDialog"))
    }

    @Test
    fun theTicketIconOpensTheTicketAndItsDrawOpensTheRoomGame() {
        // No new-user gifts: the room only sets the ticket's icon.
        val room = enterAsNewcomer(Store.Newcomer(ticket = Store.GiftPack("spin", "Lucky spin", 1))).second
        // With no gifts, nothing opens on entry; the ticket waits behind the icon.
        assertNull(shown(room, "LuckyTicketDialog"))
        tapNewUserIcon(room)
        assertNotNull(shown(room, "LuckyTicketDialog"))
        assertTrue(tapText("Free Draw"))
        settle()
        assertNull(shown(room, "LuckyTicketDialog"))
        // The game shows as a plain Dialog, so it is read through ShadowDialog rather than by
        // fragment tag.
        assertTrue((ShadowDialog.getLatestDialog() as LiveGameDialog).isShowing)
    }

    @Test
    fun aDiscountedGiftTheBalanceCannotPaySendsNothingAndOpensTheRecharge() {
        // A car listed at 1000, which the newcomer's discount offers at 100.
        server.store.gifts["car"] = Store.Gift("car", "Sports car", 1000)
        // No gifts and no ticket: the room moves on to the discount and sets its icon.
        val (viewer, room) = enterAsNewcomer(Store.Newcomer(discounts = java.util.concurrent.ConcurrentHashMap(mapOf("car" to 100L))))
        tapNewUserIcon(room)
        assertNotNull(shown(room, "LuckyDiscountDialog"))
        assertTrue(screenTexts().containsAll(listOf("Sports car", "100", "1000")))
        assertTrue(tapText("Sports car"))
        assertTrue(tapText("Send Now"))
        // With no balance, Send opens the recharge dialog instead of sending.
        settleUntil { shown(room, "DiamondRechargeDialogV2") != null }
        assertNotNull(shown(room, "DiamondRechargeDialogV2"))
        // Balance stays 0 (a missing entry is read as 0), nothing is given, and the discount is
        // still offered at 100.
        assertEquals(0L, server.store.balances[viewer.userId] ?: 0L)
        assertTrue(server.store.giftsGiven.isEmpty())
        assertEquals(100L, server.store.newcomers[viewer.userId]!!.discounts["car"])
    }

    @Test
    fun aDiscountedGiftIsSentOnceAtItsDiscountPrice() {
        server.store.gifts["car"] = Store.Gift("car", "Sports car", 1000)
        val (viewer, room) = enterAsNewcomer(Store.Newcomer(discounts = java.util.concurrent.ConcurrentHashMap(mapOf("car" to 100L))))
        // Set after entering: 150 covers the 100 discount price but not the 1000 list price.
        server.store.balances[viewer.userId] = 150L
        tapNewUserIcon(room)
        assertTrue(tapText("Sports car"))
        assertTrue(tapText("Send Now"))
        // The dialog closes once the send has gone through.
        settleUntil { shown(room, "LuckyDiscountDialog") == null }
        assertNull(shown(room, "LuckyDiscountDialog"))
        // 150 − 100 = 50, so the discount price was charged, not the 1000 list price.
        assertEquals(50L, server.store.balances[viewer.userId])
        // Exactly one gift was booked, and it goes to the room's broadcaster.
        assertEquals(room.roomInfo?.broadcasterInfo?.userId, server.store.giftsGiven.single().to)
        // The discount is used: the room no longer offers it.
        assertTrue(room.patternViewModel!!.newUserList.value!!.none { it.isNewUser })
    }
}
