/*
 * Exercises the lucky-bag dialogs and view models on a bare AppCompatActivity against the server
 * store. The tests cover sending a world bag from LuckyBagSendAndRecordDialog, a list refresh
 * while the server is stopped, and grabbing a room bag from LuckyBagListDialog with and without a
 * share left. setUp signs a user in, seeds a party-mode room owned by a separate host and builds
 * the activity. Both view models are fetched from that activity's ViewModelProvider, so the
 * dialogs and the test share one instance of each. showRoomBags copies the record list into the
 * list view model by hand before opening the list.
 */
package com.fensara.live.biz.lucky_bag

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.fensara.live.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Lucky bags of a party room: sent from the party menu, grabbed from the room's bag list. */
@RunWith(RobolectricTestRunner::class)
class LuckyBagTest {
    @get:Rule val server = StandInServer()
    private lateinit var user: Store.User
    private lateinit var room: Store.Room
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // Set again before each test, so no user, room or activity carries over between tests.
        user = startSignedIn(server, "google:bags").first
        room = server.store.addRoom(server.store.addUser("900010", "Party host"), "Party", mode = "party")
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** The room's open bags as the party room's tick hands them to the list its tip view opens; then the list. */
    private fun showRoomBags() {
        // Precondition: the store holds at least one bag for the room, or the wait for a non-empty
        // record list below never ends.
        val records = ViewModelProvider(activity)[LuckyBagSendAndRecordViewModel::class.java]
        records.loadLuckyBagList(room.channelId)
        settleUntil { records.recordList.value.isNotEmpty() }
        // Only records that carry luckyBagInfo are handed on; mapNotNull drops the rest.
        ViewModelProvider(activity)[LuckyBagListViewModel::class.java].luckyBagList.value = records.recordList.value.mapNotNull { it.luckyBagInfo }
        LuckyBagListDialog().show(activity.supportFragmentManager, null)
        // "Open" on screen means the list dialog has bound at least one bag.
        settleUntil { "Open" in screenTexts() }
    }

    @Test
    fun sentBagTakesTheDiamondsAndJoinsTheRoomsBags() {
        // Worked case: 1000 diamonds, and the first world-bag amount on offer is 100, so the
        // balance below is 1000 - 100 = 900.
        server.store.balances[user.userId] = 1000L
        // As the party menu's lucky-bag item opens it.
        LuckyBagSendAndRecordDialog().apply { arguments = Bundle().apply { putString("channelId", room.channelId) } }
            .show(activity.supportFragmentManager, "LuckyBagSendDialog")
        settleUntil { "Send" in screenTexts() }
        // tapText returns whether a view with that text was found and tapped, hence the assertTrue
        // around it.
        assertTrue(tapText("World Lucky Bags"))
        settle()
        assertTrue(tapText("Send"))
        val model = ViewModelProvider(activity)[LuckyBagSendAndRecordViewModel::class.java]
        settleUntil { model.sendState.value.code == ResultCode.Successful }
        // A world bag of the first amount on offer.
        val bag = server.store.luckyBags.single()
        assertEquals("world" to 100L, bag.type to bag.amount)
        assertEquals(900L, server.store.balances[user.userId])
        // The record list afterwards holds only the bag just sent.
        assertEquals(listOf(bag.id), model.recordList.value.map { it.luckyBagInfo?.luckyBagId })
    }

    /** The room's tick refreshes the bags while the server cannot be reached: the refresh is dropped, the app goes on. */
    @Test
    fun refreshWithNoServerIsDropped() {
        val records = ViewModelProvider(activity)[LuckyBagSendAndRecordViewModel::class.java]
        val thread = Thread.currentThread()
        // The thread's own handler is kept and a recording one installed, so an exception thrown
        // by the refresh lands in crash; finally puts the old handler back for later tests.
        val handler = thread.uncaughtExceptionHandler
        var crash: Throwable? = null
        thread.setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            // With the server stopped, the refresh's request cannot succeed.
            server.stop()
            records.loadLuckyBagList(room.channelId)
            settle()
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertNull(crash)
    }

    @Test
    fun grabbingAnOpenBagCreditsAShareAndShowsIt() {
        val sender = server.store.addUser("900011", "Generous")
        // A room bag of 300 with 3 as its fifth argument; the grab below is expected to credit
        // 100.
        server.store.luckyBags.add(Store.LuckyBag(1, sender.userId, room.channelId, "room", 300, 3, 0))
        showRoomBags()
        assertTrue(tapText("Open"))
        settleUntil { "Congratulations You got" in screenTexts() }
        assertEquals(100L, server.store.balances[user.userId])
        assertTrue("100" in screenTexts())
    }

    @Test
    fun grabbingABagEmptiedMeanwhileShowsTheRefusal() {
        val sender = server.store.addUser("900012", "Quick")
        val bag = Store.LuckyBag(1, sender.userId, room.channelId, "room", 100, 1, 0)
        server.store.luckyBags.add(bag)
        showRoomBags()
        // The sender takes the whole 100 only after the list is shown, so the list still offers
        // "Open" for a bag that is now empty.
        bag.grabs[sender.userId] = 100L
        assertTrue(tapText("Open"))
        // Waits for a toast, then settles so any later toast would replace it before the text is
        // compared.
        settleUntil { ShadowToast.getTextOfLatestToast() != null }
        settle()
        assertEquals("the lucky bag is empty", ShadowToast.getTextOfLatestToast())
        assertFalse("Congratulations You got" in screenTexts())
        // The refused grab credits nothing.
        assertEquals(0L, server.store.balances[user.userId])
    }
}
