/*
 * Tests a SUD mini-game opened through RoomGame.open with OpenType.SUD_SDK and a LudoGameInfo. The
 * game is hosted in a plain AppCompatActivity, which shows it in the fragment tagged
 * "SudGameDialog". RoomGame keeps shared state beside that dialog (gameTypeState, currentWrapper
 * and matchedState), and the tests check it next to the dialog's views. The first test opens the
 * game, then closes it and expects both the dialog and the room's game type gone. The second test
 * minimises the dialog, which keeps the game and its data. It then taps the Compose bubble drawn
 * by RoomGameMinimizeView and expects the very same dialog instance back.
 */
package com.fensara.live.biz.game.sub_game

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.app.AppCompatActivity
import com.fensara.live.biz.game.OpenType
import com.fensara.live.biz.game.RoomGame
import com.fensara.live.biz.game.joy_game.RoomGameMinimizeView
import com.fensara.live.biz.live.LudoGameInfo
import com.fensara.live.composeNodes
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A SUD mini-game (Ludo) from the party room's menu: its game view in the room's dialog, and the room game cleared on close. */
@RunWith(RobolectricTestRunner::class)
class SudGameDialogTest {
    @get:Rule val server = StandInServer()

    @Test
    fun ludoShowsItsGameAndClosingClearsTheRoomGame() {
        startSignedIn(server, "google:ludo")
        // A party-mode room owned by a separately added host, which gives RoomGame.open a real
        // channel id to bind the game to.
        val room = server.store.addRoom(server.store.addUser("900050", "Ludo host"), "Ludo", mode = "party")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The Ludo ids are plain values that are passed through to the game as they are.
        val ludo = LudoGameInfo().apply { mgId = "1468180338417074177"; appId = "ludo-app"; appKey = "ludo-key" }
        // As the party menu's Ludo item does.
        RoomGame.open(activity, room.channelId, OpenType.SUD_SDK.type, ludo)
        // The wait is on the game container having a child, not just on the fragment existing,
        // because the game view is added to the container after the dialog appears.
        settleUntil { (activity.supportFragmentManager.findFragmentByTag("SudGameDialog")?.view?.findViewById<ViewGroup>(R.id.game_container)?.childCount ?: 0) > 0 }
        val dialog = activity.supportFragmentManager.findFragmentByTag("SudGameDialog")!!
        assertEquals(1, dialog.requireView().findViewById<ViewGroup>(R.id.game_container).childCount)
        // While the dialog is open, RoomGame reports the SUD type as the room's current game.
        assertEquals(OpenType.SUD_SDK.type, RoomGame.gameTypeState.value)

        // Tapping iv_close ends the game, unlike iv_minimize in the next test.
        dialog.requireView().findViewById<android.view.View>(R.id.iv_close).performClick()
        settleUntil { activity.supportFragmentManager.findFragmentByTag("SudGameDialog") == null }
        assertNull(activity.supportFragmentManager.findFragmentByTag("SudGameDialog"))
        // After closing, the room's game type is null, meaning no game is active in the room.
        assertNull(RoomGame.gameTypeState.value)
    }

    @Test
    fun minimisingHidesTheDialogKeepsTheGameAndItsBubbleBringsTheSameDialogBack() {
        startSignedIn(server, "google:ludo")
        val room = server.store.addRoom(server.store.addUser("900051", "Ludo host"), "Ludo", mode = "party")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The room's minimised-game entry, as the party room's pattern content hosts it.
        activity.setContentView(ComposeView(activity).apply { setContent { RoomGameMinimizeView(activity, room.channelId) } })
        val ludo = LudoGameInfo().apply { mgId = "1468180338417074177"; appId = "ludo-app"; appKey = "ludo-key" }
        RoomGame.open(activity, room.channelId, OpenType.SUD_SDK.type, ludo)
        settleUntil { (activity.supportFragmentManager.findFragmentByTag("SudGameDialog")?.view?.findViewById<ViewGroup>(R.id.game_container)?.childCount ?: 0) > 0 }
        val dialog = activity.supportFragmentManager.findFragmentByTag("SudGameDialog") as SudGameDialog

        dialog.requireView().findViewById<android.view.View>(R.id.iv_minimize).performClick()
        // The bubble is the first Compose node that has a click action. It is a lambda so that
        // each call searches the current semantics tree again after recomposition.
        val bubble = { composeNodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        settleUntil { bubble() != null }
        // The fragment is still attached but its Dialog is hidden, so the game keeps running
        // behind it.
        assertFalse(dialog.dialog!!.isShowing)
        assertEquals(OpenType.SUD_SDK.type, RoomGame.gameTypeState.value)
        // assertSame checks identity: the wrapper still holds the very LudoGameInfo object that
        // was passed to open.
        assertSame(ludo, RoomGame.currentWrapper?.data)

        // Invoking the node's OnClick action directly does what a tap on the bubble would do.
        bubble()!!.config[SemanticsActions.OnClick].action!!.invoke()
        settleUntil { dialog.dialog!!.isShowing }
        assertTrue(dialog.dialog!!.isShowing)
        // The same fragment instance is shown again, so the game is restored rather than started
        // anew.
        assertSame(dialog, activity.supportFragmentManager.findFragmentByTag("SudGameDialog"))
        // Restoring the dialog leaves matchedState false.
        assertFalse(RoomGame.matchedState.value)
    }
}
