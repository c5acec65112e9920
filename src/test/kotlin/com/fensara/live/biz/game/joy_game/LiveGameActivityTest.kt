/*
 * Tests that opening LiveGameActivity with a game id either shows the Joy game or shows the
 * server's join notice, run under Robolectric against a StandInServer. Each test puts a Store.Game
 * on the server and signs in. It then calls LiveGameActivity.start from a plain host activity and
 * builds the page from the intent that call fired. Both outcomes are read through BriroTec's
 * static web layout, together with the page's fragments or the latest toast.
 */
package com.fensara.live.biz.game.joy_game

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.brirotec.android.BriroTec
import com.brirotec.android.webview.JoyJSInterface
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The full-screen game page as a user task opens it with a game id: the Joy game, or the server's join notice. */
@RunWith(RobolectricTestRunner::class)
class LiveGameActivityTest {
    @get:Rule val server = StandInServer()
    private fun openGamePage(game: Store.Game): LiveGameActivity {
        server.store.games.add(game)
        startSignedIn(server, "google:player")
        // As a user task's button does, from the screen that shows it.
        val tasks = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LiveGameActivity.start(tasks, game.gameId.toString())
        // The host's shadow records the intent that start() fired, so building the page from it
        // gives the page exactly the extras that start put there.
        return Robolectric.buildActivity(LiveGameActivity::class.java, shadowOf(tasks).nextStartedActivity).setup().get()
    }

    @Test
    fun joyGameOpensAndItsRechargeRequestOpensRecharge() {
        val activity = openGamePage(Store.Game(12, "Fruit party", "sdk"))
        // mWebLayout is a static field that is set only once the game's web layout exists, so it
        // is polled for rather than read right after setup.
        settleUntil { BriroTec.mWebLayout != null }
        val game = BriroTec.mWebLayout!!
        // The web layout must sit directly under the page's content root, not deeper in the view
        // tree.
        assertSame(activity.findViewById<ViewGroup>(android.R.id.content), game.parent)
        // The game page asks for a recharge (event 20003).
        (shadowOf(game).getJavascriptInterface("JoyJSInterface") as JoyJSInterface).recharge()
        // The recharge dialog's fragment is added after the bridge call returns, which is why the
        // test waits for its tag.
        settleUntil { activity.supportFragmentManager.findFragmentByTag("DiamondRechargeDialogV2") != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("DiamondRechargeDialogV2"))
    }

    @Test
    fun refusedJoinConditionShowsTheNoticeAndOpensNoGame() {
        val activity = openGamePage(Store.Game(12, "Fruit party", "sdk", minLevel = 5))
        settleUntil { ShadowToast.getTextOfLatestToast() != null }
        // One more settle after the toast lets any later work the page posted run, so the check
        // below cannot pass just because the game had not opened yet.
        settle()
        assertEquals("Reach level 5 to play Fruit party", ShadowToast.getTextOfLatestToast())
        // mWebLayout is static and may still hold a layout from an earlier test, so only a layout
        // whose context is this page counts here.
        assertNull(BriroTec.mWebLayout?.takeIf { it.context == activity })
    }
}
