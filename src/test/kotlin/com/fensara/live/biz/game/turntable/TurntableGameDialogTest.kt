/*
 * Tests the party room's turntable game as a guest plays it: joining a round, raising a bet, and
 * the wheel's payout. setUp signs in the guest with a balance of 500, adds a host with 1000 and
 * creates a party room for them. openWheel stores a Store.Turntable round for that room, then
 * opens the game through RoomGame.open with OpenType.TURNTABLE and waits until the game's title
 * appears. Each test taps on-screen labels and then checks the server store's balances and bets,
 * so every expected amount follows from these starting balances.
 */
package com.fensara.live.biz.game.turntable

import androidx.appcompat.app.AppCompatActivity
import com.fensara.live.biz.game.OpenType
import com.fensara.live.biz.game.RoomGame
import com.fensara.live.screenTexts
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.fensara.live.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The party room's turntable (super winner) as a guest plays it: join a round, bet, and the wheel's result. */
@RunWith(RobolectricTestRunner::class)
class TurntableGameDialogTest {
    @get:Rule val server = StandInServer()
    private lateinit var user: Store.User
    private lateinit var host: Store.User
    private lateinit var room: Store.Room

    @Before
    fun setUp() {
        user = startSignedIn(server, "google:spinner").first
        // The balance is set directly, so later deductions can be checked against 500 exactly.
        server.store.balances[user.userId] = 500L
        host = server.store.addUser("900020", "Wheel host", 1000L)
        room = server.store.addRoom(host, "Wheel night", mode = "party")
    }

    /** Opens the game as the party menu's super-winner item does for a guest. */
    private fun openWheel(round: Store.Turntable) {
        server.store.turntables[room.channelId] = round
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RoomGame.open(activity, room.channelId, OpenType.TURNTABLE.type, false)
        settleUntil { "Super winner" in screenTexts() }
    }

    @Test
    fun guestJoinsAnOpenRoundPayingTheFee() {
        // Round 7 has a fee of 100 and only the host has bet so far, so the guest sees the round
        // as open to join.
        openWheel(Store.Turntable(7, room.channelId, 100L).apply { bets[host.userId] = 100L })
        settleUntil { "Join" in screenTexts() }
        assertTrue(tapText("Join"))
        settleUntil { "Joined" in screenTexts() }
        // Joining costs the fee: 500 - 100 = 400.
        assertEquals(400L, server.store.balances[user.userId])
        // The round's bets now hold both players, keyed by user id.
        assertEquals(setOf(host.userId, user.userId), server.store.turntables[room.channelId]!!.bets.keys)
    }

    @Test
    fun betRaisesThePoolAndTheWheelPaysTheWinner() {
        val round = Store.Turntable(7, room.channelId, 100L).apply {
            bets[host.userId] = 100L
            bets[user.userId] = 100L
            // In the add_bet stage, a deadline one minute ahead keeps betting open while the test
            // raises its bet.
            stage = "add_bet"
            betUntil = System.currentTimeMillis() + 60_000
        }
        openWheel(round)
        settleUntil { "+50" in screenTexts() }
        assertTrue(tapText("+50"))
        // The pool shown starts with 250: the two entries of 100 plus the 50 just added.
        settleUntil { screenTexts().any { it.startsWith("250 ") } }
        // The two stored bets were never charged against the balance set in setUp, so only the
        // raise is charged here: 500 - 50 = 450.
        assertEquals(450L, server.store.balances[user.userId])
        // The betting time runs out: the next refresh shows the wheel's pick, who gets the pool.
        round.betUntil = 0
        // The wait needs both conditions: the server must pick a winner, and the dialog must
        // refresh to show it.
        settleUntil { round.winner != null && screenTexts().any { it.startsWith("Winner:") } }
        val winner = server.store.users[round.winner]!!
        assertTrue(screenTexts().toString(), "Winner: ${winner.nickname}" in screenTexts())
        // The pool of 250 goes to the winner: the guest ends with 450 + 250 = 700, or the host
        // with 1000 + 250 = 1250.
        assertEquals(if (winner == user) 700L else 1250L, server.store.balances[winner.userId])
    }
}
