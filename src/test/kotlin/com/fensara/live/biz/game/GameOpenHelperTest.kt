package com.fensara.live.biz.game

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensara.live.biz.game.joy_game.JoyGameDialog
import com.fensara.live.biz.game.joy_game.dialog_party_room.PartyRoomJoyGameDialog
import com.fensara.live.biz.game.lucky_spin.LuckySpinGameDialog
import com.fensara.live.screenTexts
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.fensara.live.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Games opened from a party room's game menu: a web game half screen, and the lucky spin. */
@RunWith(RobolectricTestRunner::class)
class GameOpenHelperTest {
    @get:Rule val server = StandInServer()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        startSignedIn(server, "google:partygamer")
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Created on first use, after setUp has signed in. JUnit makes a new test instance per test,
     * so each test gets its own room.
     */
    private val room by lazy { server.store.addRoom(server.store.addUser("900040", "Party host"), "Games night", mode = "party") }
    /**
     * Null until a game has opened a JoyGameDialog under that tag.
     */
    private fun joyGame() = activity.supportFragmentManager.findFragmentByTag("JoyGameDialog") as JoyGameDialog?

    /** Taps [name] in the game menu as the party room's game button opens it. */
    private fun tapInGameMenu(name: String) {
        // The arguments carry the room's channel id and owner id, as the menu receives them from
        // the room.
        PartyRoomJoyGameDialog().apply { arguments = Bundle().apply { putString("channelId", room.channelId); putString("roomUserId", room.ownerId) } }
            .show(activity.supportFragmentManager, "GameDialog")
        // Waits until the game's name is on screen, meaning the menu has listed it. tapText must
        // then return true for the tap to count.
        settleUntil { name in screenTexts() }
        assertTrue(tapText(name))
    }

    @Test
    fun webGameOpensHalfScreenWithItsPage() {
        val url = server.url + "/games/fruit"
        server.store.games.add(Store.Game(15, "Fruit party", "web", url = url))
        tapInGameMenu("Fruit party")
        settleUntil { joyGame() != null }
        val game = joyGame()!!
        assertEquals(url, game.gameUrl)
        // The WebView's shadow records the last loaded URL, so this checks that the page was
        // actually loaded, not just stored in gameUrl.
        assertEquals(url, shadowOf(game.webView).lastLoadedUrl)
    }

    @Test
    fun minimisedWebGameHidesAndTheMenuShowsItAgain() {
        val url = server.url + "/games/fruit"
        server.store.games.add(Store.Game(15, "Fruit party", "web", url = url))
        tapInGameMenu("Fruit party")
        settleUntil { joyGame()?.dialog?.isShowing == true }
        val game = joyGame()!!
        // After minimising, the second tap must bring back this same JoyGameDialog instance with
        // the same URL.
        game.binding.ivMinimize.performClick()
        settleUntil { !game.dialog!!.isShowing }
        assertFalse(game.dialog!!.isShowing)
        // The game stays loaded: picking it again shows the same page.
        tapInGameMenu("Fruit party")
        settleUntil { game.dialog!!.isShowing }
        assertTrue(game.dialog!!.isShowing)
        assertSame(game, joyGame())
        assertEquals(url, game.gameUrl)
    }

    @Test
    fun luckySpinOpensTheWheel() {
        // The server lists the wheel as game 201, which the app opens as the lucky spin.
        server.store.games.add(Store.Game(201, "Lucky spin", "web"))
        tapInGameMenu("Lucky spin")
        // Only the dialog type is waited on; the wheel's content is not checked.
        settleUntil { ShadowDialog.getLatestDialog() is LuckySpinGameDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
