package com.fensara.live.biz.live.popup.auditor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.live.LiveRankData
import com.fensara.live.biz.live.detail.v2.DetailV2Activity
import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.biz.live.popup.activityrank.ActivityRankHistoryDialog
import com.fensara.live.biz.live.popup.leaderboard.LeaderboardOptPopupDialog
import com.fensara.live.biz.live.rank.opt.RankListOptAdapter
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store.ActivityRanking
import com.fensara.live.standin.Store.GiftGiven
import com.fensara.live.startSignedIn
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RankPopupsTest {
    @get:Rule val server = StandInServer()

    @Test
    fun theAudienceCountOpensTheListOfWhoIsInTheRoom() {
        val room = hostRoom(server, "Crowd")
        // The early bird is in the audience before the viewer enters; entering adds the viewer, so
        // the list holds two names and the header reads "Auditors (2)".
        room.audience.add(server.store.addUser("700002", "Early bird").userId)
        val (viewer, activity) = enterRoom(server, room)
        activity.onAudienceClick()
        settle()
        val list = ShadowDialog.getLatestDialog() as AnchorAuditorListPopupDialog
        // Compared as sets, so the order in which the server returns the audience does not matter.
        assertEquals(setOf("Early bird", viewer.nickname), list.adapter.itemList.map { it.nickname }.toSet())
        assertTrue(screenTexts().contains("Auditors (2)"))
    }

    @Test
    fun theAudienceListsFansCardOpensTheHostsFansByTheDiamondsTheyGaveThem() {
        val room = hostRoom(server, "Charm")
        val store = server.store
        val big = store.addUser("700011", "Big fan")
        val small = store.addUser("700012", "Small fan")
        // The small fan's 5000 went to another host: not this host's charm.
        store.giftsGiven.addAll(listOf(GiftGiven(small.userId, room.ownerId, 300), GiftGiven(big.userId, room.ownerId, 600), GiftGiven(small.userId, "900999", 5000)))
        val (_, activity) = enterRoom(server, room)
        activity.onAudienceClick()
        settle()
        val card = (ShadowDialog.getLatestDialog() as AnchorAuditorListPopupDialog).findViewById<View>(R.id.layout_fans_rank)!!
        assertTrue(card.isShown)
        card.performClick()
        settle()
        val rank = ShadowDialog.getLatestDialog() as CharmingRankPopupDialog
        // The big fan's 600 ranks above the small fan's 300; the 5000 sent to "900999" is left
        // out.
        assertEquals(listOf("Big fan", "Small fan"), rank.adapter.items.map { it.nickname })
        // 900 is the sum 600 + 300 of the gifts this host received.
        assertTrue(screenTexts().contains("900"))
    }

    @Test
    fun theAudienceStripOpensTheLeaderboardOfHostsByThisWeeksDiamonds() {
        val room = hostRoom(server, "Board")
        val store = server.store
        val rival = store.addUser("900201", "Rival").apply { userType = 2 }
        val old = store.addUser("900202", "Old star").apply { userType = 2 }
        // One day in milliseconds, used to date gifts three and ten days back.
        val day = 86_400_000L
        store.giftsGiven.addAll(listOf(GiftGiven("1", room.ownerId, 400, System.currentTimeMillis() - 3 * day), GiftGiven("1", rival.userId, 700),
            GiftGiven("1", old.userId, 9000, System.currentTimeMillis() - 10 * day)))
        val (_, activity) = enterRoom(server, room)
        // The strip is the linear container of the room's pattern view; the !! fails the test if
        // the room has not built that view.
        activity.patternView!!.binding.linearContainer.performClick()
        settle()
        val board = ShadowDialog.getLatestDialog() as LeaderboardOptPopupDialog
        val list = board.findViewById<RecyclerView>(R.id.rank_list).adapter as RankListOptAdapter
        // The strip opens the week's host rank: the old star's gifts were ten days ago; the podium puts the first in the middle.
        assertEquals(listOf("Host Board", "Rival"), list.items.map { (it as LiveRankData).nickname })
    }

    @Test
    fun aProfilesActivityRankLabelOpensTheUsersActivityRankHistory() {
        startSignedIn(server, "test:fan")
        val host = server.store.addUser("900301", "Ranked host").apply { userType = 2 }
        // Two rankings for the same host: rank 3 in "Week 1" and rank 1 in "May", the latter with
        // type 2.
        server.store.activityRankings.addAll(listOf(ActivityRanking(host.userId, "Week 1", 3, 1200), ActivityRanking(host.userId, "May", 1, 8000, type = 2)))
        DetailV2Activity.openDetail(host.userId)
        // openDetail only queues an intent, so the activity is built and set up from that started
        // intent by hand.
        val detail = Robolectric.buildActivity(DetailV2Activity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // The rank label's click view exists only once the detail page has loaded, hence the poll
        // before clicking it.
        settleUntil { detail.findViewById<View>(R.id.click_view) != null }
        detail.findViewById<View>(R.id.click_view).performClick()
        settle()
        val history = ShadowDialog.getLatestDialog() as ActivityRankHistoryDialog
        // The history lists both entries in the order they were stored, 3 then 1.
        assertEquals(listOf(3, 1), history.adapter!!.items.map { it.ranking })
        // The best entry, rank 1, drives the "Top1" label; the screen texts are passed as the
        // failure message so a mismatch shows what was on screen.
        assertTrue(screenTexts().toString(), "My highest ranking: Top1" in screenTexts())
    }
}
