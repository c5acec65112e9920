/*
 * Enters a hosted room as a viewer who has two gifts on offer and a balance, opens the gift panel
 * from the input toolbar, selects a gift and dismisses the panel. It then checks FloatingView's
 * magnetView: it is shown, it is moved into the next activity's content view, and it is cleared
 * once the room activity finishes. views walks view trees so the test can find the panel's grid
 * and cells without ids.
 */
package com.fensara.live.biz.live.widget.liveroomfloatview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.liv.usercenter.about.mvp.AboutActivity
import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The floating gift-send view a room leaves when its gift panel closes, carried over the next screens. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomFloatTest {
    @get:Rule val server = StandInServer()

    /**
     * Yields v itself and then every descendant, depth first; a view that is not a ViewGroup
     * yields only itself.
     */
    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    @Test
    fun closingTheGiftPanelLeavesASendFloatThatFollowsToTheNextScreen() {
        val room = hostRoom(server, "Float")
        server.store.addGift("rose", "Rose", 10)
        server.store.addGift("tulip", "Tulip", 20)
        val (viewer, activity) = enterRoom(server, room)
        // A balance of 100 covers either gift, priced 10 and 20.
        server.store.balances[viewer.userId] = 100
        activity.patternView!!.binding.inputToolBar.binding.giftButton.performClick()
        // The first shown RecyclerView inside the gift pager with more than one child, i.e. a
        // bound page holding both gifts; it is looked up afresh on each call because pager pages
        // are rebuilt.
        fun page() = views(activity.giftPanelDialog!!.binding.giftPager).filterIsInstance<RecyclerView>().firstOrNull { it.isShown && it.childCount > 1 }
        settleUntil { page() != null }
        // Picks the second gift (the first is preselected), then closes the panel.
        views(page()!!.getChildAt(1)).first { it.isShown && it.hasOnClickListeners() }.performClick()
        settle()
        activity.giftPanelDialog!!.dismiss()
        settle()
        val float = FloatingView.get().magnetView!!
        assertTrue(float.isShown)
        val next = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The float's parent is now the new activity's android.R.id.content, so it was moved onto
        // the new screen.
        assertSame(next.findViewById<View>(android.R.id.content), float.parent)
        // Leaving the room takes the float away.
        activity.finish()
        settle()
        assertNull(FloatingView.get().magnetView)
    }
}
