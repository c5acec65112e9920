package com.fensara.live.biz.game.sub_game

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.fensara.live.biz.game.OpenType
import com.fensara.live.biz.game.RoomGame
import com.fensara.live.biz.live.LudoGameInfo
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        val room = server.store.addRoom(server.store.addUser("900050", "Ludo host"), "Ludo", mode = "party")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val ludo = LudoGameInfo().apply { mgId = "1468180338417074177"; appId = "ludo-app"; appKey = "ludo-key" }
        // As the party menu's Ludo item does.
        RoomGame.open(activity, room.channelId, OpenType.SUD_SDK.type, ludo)
        settleUntil { (activity.supportFragmentManager.findFragmentByTag("SudGameDialog")?.view?.findViewById<ViewGroup>(R.id.game_container)?.childCount ?: 0) > 0 }
        val dialog = activity.supportFragmentManager.findFragmentByTag("SudGameDialog")!!
        assertEquals(1, dialog.requireView().findViewById<ViewGroup>(R.id.game_container).childCount)
        assertEquals(OpenType.SUD_SDK.type, RoomGame.gameTypeState.value)

        dialog.requireView().findViewById<android.view.View>(R.id.iv_close).performClick()
        settleUntil { activity.supportFragmentManager.findFragmentByTag("SudGameDialog") == null }
        assertNull(activity.supportFragmentManager.findFragmentByTag("SudGameDialog"))
        assertNull(RoomGame.gameTypeState.value)
    }
}
