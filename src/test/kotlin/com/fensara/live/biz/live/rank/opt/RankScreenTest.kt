package com.fensara.live.biz.live.rank.opt

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.LiveContributeRankData
import com.fensara.live.biz.live.AgencyLevel
import com.fensara.live.biz.live.LiveRankData
import com.fensara.live.biz.live.rank.agency.AgencyRankActivity
import com.fensara.live.biz.live.rank.agency.AgencyRankAdapter
import com.fensara.live.biz.live.rank.agency.AgencyRankLevelInstructionsDialog
import com.fensara.live.homeWithActivityBanner
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.fensara.live.tapText
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RankScreenTest {
    @get:Rule val server = StandInServer()

    /** The rank screen as Home opens it for the user signed in as [identity]. */
    private fun rankScreen(identity: String): LiveRankOptActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java, startSignedIn(server, identity).second).setup().get()
        LiveRankOptActivity.start(home)
        val activity = Robolectric.buildActivity(LiveRankOptActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle()
        return activity
    }

    /** The agency rank page as the user signed in as [identity] reaches it: Home's start pops up the activity banner, whose View Now opens it. */
    private fun agencyRankFromTheHomeBanner(identity: String, prepare: (Store.User) -> Unit = {}): AgencyRankActivity {
        val home = homeWithActivityBanner(server, identity, "NativePage", "AgencyRank", prepare)
        assertTrue(tapText("View Now"))
        val activity = Robolectric.buildActivity(AgencyRankActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle()
        return activity
    }

    @Test
    fun theWallsRankButtonListsHostsByTheDiamondsTheyReceivedToday() {
        val store = server.store
        val star = store.addUser("900101", "Star").apply { userType = 2 }
        val rising = store.addUser("900102", "Rising").apply { userType = 2 }
        store.giftsGiven.addAll(listOf(Store.GiftGiven("1", star.userId, 500), Store.GiftGiven("1", rising.userId, 800),
            Store.GiftGiven("1", star.userId, 9000, System.currentTimeMillis() - 3 * 86_400_000L)))
        val activity = rankScreen("test:ranker")
        val list = activity.findViewById<RecyclerView>(R.id.rank_list).adapter as RankListOptAdapter
        // Today Rising (800) leads Star (500; its 9000 were three days ago); the podium row puts the first in the middle.
        assertEquals(listOf("Star", "Rising"), list.items.map { (it as LiveRankData).nickname })
    }

    @Test
    fun theSpenderTabListsTheUsersByTheDiamondsTheyGaveToday() {
        val store = server.store
        val host = store.addUser("900111", "Host").apply { userType = 2 }
        val whale = store.addUser("900112", "Whale")
        val minnow = store.addUser("900113", "Minnow")
        store.giftsGiven.addAll(listOf(Store.GiftGiven(whale.userId, host.userId, 900), Store.GiftGiven(minnow.userId, host.userId, 200),
            Store.GiftGiven(minnow.userId, host.userId, 5000, System.currentTimeMillis() - 3 * 86_400_000L)))
        val activity = rankScreen("test:spender")
        activity.findViewById<RecyclerView>(R.id.rv_user_tab).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        val list = activity.findViewById<RecyclerView>(R.id.rank_list).adapter as RankRichListOptAdapter
        // Givers only (the host received), today's gifts only; the podium row puts the first in the middle.
        assertEquals(listOf("Minnow", "Whale"), list.items.map { (it as LiveContributeRankData).nickname })
    }

    @Test
    fun theAgencyRankBannerListsTheAgenciesOfTheUsersLevelByThisWeeksIncome() {
        val store = server.store
        store.agencyLevels.addAll(listOf(Store.AgencyLevel("Silver", 1, 0), Store.AgencyLevel("Gold", 2, 10_000)))
        fun agency(name: String, income: Long, lastWeek: Long = 0): Store.Agency {
            val host = store.addUser("9004${store.users.size}", "$name host").apply { userType = 2 }
            val agency = Store.Agency(name, name, store.addUser("9005${store.users.size}", name))
            store.agencies[host.userId] = agency
            store.giftsGiven.add(Store.GiftGiven("1", host.userId, income))
            store.giftsGiven.add(Store.GiftGiven("1", host.userId, lastWeek, System.currentTimeMillis() - 7 * 86_400_000L))
            return agency
        }
        agency("North", 800)
        val south = agency("South", 300, lastWeek = 20_000)
        agency("Golden", 50_000)
        val activity = agencyRankFromTheHomeBanner("test:agent") { store.agencies[it.userId] = south }
        val list = activity.findViewById<RecyclerView>(R.id.rv).adapter as AgencyRankAdapter
        // The user's agency (South) is Silver this week (its 20,000 were last week); Golden is in Gold. The podium puts the first in the middle.
        assertEquals(listOf("South", "North"), list.items.take(2).map { it.nickname })
        assertEquals(listOf(300L, 800L), list.items.take(2).map { it.rankCredit })
    }

    @Test
    fun theAgencyRankWithNoLevelsShowsItsErrorPageInsteadOfAList() {
        val activity = agencyRankFromTheHomeBanner("test:agent")
        assertTrue(activity.findViewById<View>(R.id.layout_empty_error).isShown)
        assertFalse(activity.findViewById<View>(R.id.coordinator).isShown)
    }

    /** Turning the phone while the level instructions show rebuilds the agency rank page; the dialog, whose levels are not kept, closes. */
    @Test
    fun theLevelInstructionsCloseWhenThePageIsRebuilt() {
        startSignedIn(server, "test:agent")
        val page = Robolectric.buildActivity(AgencyRankActivity::class.java).setup()
        AgencyRankLevelInstructionsDialog(listOf(AgencyLevel()), "Levels reset weekly").show(page.get().supportFragmentManager, "levels")
        settle()
        page.recreate()
        settle()
        assertNull(page.get().supportFragmentManager.findFragmentByTag("levels"))
    }
}
