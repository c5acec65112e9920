package com.fensara.live.biz.live.barrage

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fensara.live.biz.live.barrage.ui.BarrageViewGroup
import com.fensara.live.biz.live.barrage.ui.RoomBarrageView
import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarrageTest {
    @get:Rule val server = StandInServer()

    /** A room barrage the server holds for the room flies over it (with its text) on the room's next poll. */
    @Test
    fun roomBarrageFliesOverTheRoom() {
        server.store.strategy["barrageEnabled"] = true
        val room = hostRoom(server, "Barrage")
        val (viewer, screen) = enterRoom(server, room)
        val flown = barragesFlyingOver(screen)
        server.store.barrages.add(Store.Barrage(room.channelId, 143, "Hello room", viewer.userId))
        // The room polls its barrages every 10 s; each settleUntil waits about 5 s.
        repeat(3) { settleUntil { flown.isNotEmpty() } }
        val barrage = flown.single() as RoomBarrageView
        assertEquals("Hello room", barrage.findViewById<TextView>(com.mingu.live.R.id.tv_content).text.toString())
    }
}

/**
 * The barrage views that fly over [screen] from now on (the overlay its first barrage adds over the screen's content),
 * kept as they come: a flight is over within the looper steps a settle takes.
 */
internal fun barragesFlyingOver(screen: Activity): List<View> {
    val flown = ArrayList<View>()
    screen.findViewById<ViewGroup>(android.R.id.content).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            (child as? BarrageViewGroup)?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) { flown.add(child) }
                override fun onChildViewRemoved(parent: View, child: View) {}
            })
        }
        override fun onChildViewRemoved(parent: View, child: View) {}
    })
    return flown
}
