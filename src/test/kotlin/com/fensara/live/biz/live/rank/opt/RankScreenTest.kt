package com.fensara.live.biz.live.rank.opt

import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.LiveRankData
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RankScreenTest {
    @get:Rule val server = StandInServer()

    @Test
    fun theWallsRankButtonListsHostsByTheDiamondsTheyReceivedToday() {
        val store = server.store
        val star = store.addUser("900101", "Star").apply { userType = 2 }
        val rising = store.addUser("900102", "Rising").apply { userType = 2 }
        store.giftsGiven.addAll(listOf(Store.GiftGiven("1", star.userId, 500), Store.GiftGiven("1", rising.userId, 800),
            Store.GiftGiven("1", star.userId, 9000, System.currentTimeMillis() - 3 * 86_400_000L)))
        val home = Robolectric.buildActivity(HomeActivity::class.java, startSignedIn(server, "test:ranker").second).setup().get()
        LiveRankOptActivity.start(home)
        val activity = Robolectric.buildActivity(LiveRankOptActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle()
        val list = activity.findViewById<RecyclerView>(R.id.rank_list).adapter as RankListOptAdapter
        // Today Rising (800) leads Star (500; its 9000 were three days ago); the podium row puts the first in the middle.
        assertEquals(listOf("Star", "Rising"), list.items.map { (it as LiveRankData).nickname })
    }
}
