/*
 * Opens HomeActivity for a signed-in user whose server store holds seeded live rooms, and checks
 * the live wall through the texts on screen and the store's logs. Each test adds its rooms inside
 * the startSignedIn block, builds Home from the returned intent, then waits with settleUntil
 * before asserting. The room tests pass screenTexts() as the assertion message, so a failure
 * prints what was on screen. The last test covers the banner view model on its own, without Home.
 */
package com.fensara.live.biz.live.walls

import android.view.View
import android.widget.TextView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.fingerTap
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveWallTest {
    @get:Rule val server = StandInServer()

    @Test
    fun homeLiveWallShowsTheLiveRooms() {
        // Rooms are added in the seeding block, so they are in the store before Home makes its
        // first request.
        val (_, intent) = startSignedIn(server, "google:wall") {
            server.store.addRoom(server.store.addUser("900001", "Host Ana").apply { userType = 2 }, "Evening talk")
        }
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        settleUntil { "Evening talk" in screenTexts() }
        assertTrue(screenTexts().toString(), "Evening talk" in screenTexts() && "Host Ana" in screenTexts())
    }

    /** The hot wall holds the sub-tags of the user's region: a GLOBAL user's wall lists no room of region ME. */
    @Test
    fun theWallListsTheRoomsOfTheUsersRegion() {
        val (_, intent) = startSignedIn(server, "google:region") {
            // Two hosts, one per region, each with a room keyed "room-" plus the lowercased region
            // and with both region and subTag set to that region, e.g. "room-me" with subTag "ME".
            for ((id, region) in listOf("900003" to "ME", "900004" to "GLOBAL")) {
                val host = server.store.addUser(id, "Host $region").apply { userType = 2; this.region = region }
                server.store.rooms["room-${region.lowercase()}"] = Store.Room("room-${region.lowercase()}", host.userId, "Talk $region", region = region, subTag = region)
            }
        }
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        // Waiting for the GLOBAL room first means the absence check for "Talk ME" runs on a loaded
        // list; on an empty screen it would pass for no reason.
        settleUntil { "Talk GLOBAL" in screenTexts() }
        assertTrue(screenTexts().toString(), "Talk GLOBAL" in screenTexts() && "Talk ME" !in screenTexts())
    }

    /** The wall reports the rooms it shows and, in a later batch, the one the user taps. */
    @Test
    fun shownAndTappedRoomsReachTheLogServer() {
        lateinit var room: Store.Room
        val (_, intent) = startSignedIn(server, "google:seen") {
            room = server.store.addRoom(server.store.addUser("900002", "Host Bo").apply { userType = 2 }, "Morning talk")
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val logs = server.store.logs
        // The show report only counts if one log entry carries both the event name and this room's
        // channelId.
        settleUntil { logs.any { "live_wall_card_item_show" in it && room.channelId in it } }
        assertTrue(logs.any { "live_wall_card_item_show" in it && room.channelId in it })
        // Finds the card by its title through findViewsWithText on the decor view and taps the
        // first match.
        fingerTap(ArrayList<View>().also { home.window.decorView.findViewsWithText(it, "Morning talk", View.FIND_VIEWS_WITH_TEXT) }.first())
        settleUntil { logs.any { "live_wall_card_item_click" in it } }
        assertTrue(logs.any { "live_wall_card_item_click" in it && room.channelId in it })
    }

    /** A pull to refresh brings back the wall's first page (the most watched room on top), not the page after it. */
    @Test
    fun aRefreshShowsTheFirstPageAgain() {
        val (_, intent) = startSignedIn(server, "google:pages") {
            // Worked case: 45 ordinary rooms from hosts 910001 to 910045, plus "Top talk" with two
            // audience ids so it has the most watchers; 46 rooms in all.
            for (i in 1..45) server.store.addRoom(server.store.addUser("${910000 + i}", "Host $i").apply { userType = 2 }, "Talk $i")
            server.store.addRoom(server.store.addUser("910100", "Host Top").apply { userType = 2 }, "Top talk").audience.addAll(listOf("910001", "910002"))
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        settleUntil { "Top talk" in screenTexts() }
        // findViewsWithText also returns views whose text only contains the phrase, so the exact
        // text is checked before the view is used.
        val top = ArrayList<View>().also { home.window.decorView.findViewsWithText(it, "Top talk", View.FIND_VIEWS_WITH_TEXT) }.first { (it as TextView).text == "Top talk" }
        // Walks up the card's parents to the nearest enclosing BGARefreshLayout.
        val layout = generateSequence(top) { it.parent as? View }.filterIsInstance<BGARefreshLayout>().first()
        layout.beginRefreshing()
        // Waits until the layout leaves REFRESHING, then settles so the reloaded list is bound
        // before the check.
        settleUntil { layout.currentRefreshStatus != BGARefreshLayout.RefreshStatus.REFRESHING }
        settle()
        assertTrue(screenTexts().toString(), "Top talk" in screenTexts())
    }

    /** The wall's banner slot: a reply with an empty banner list is "nothing to show" (Null), not an error. */
    @Test
    fun anEmptyBannerListGivesNull() {
        startSignedIn(server, "google:banner")
        val banners = BannerViewModel()
        banners.fetchBannerConfig()
        settleUntil { banners.configResult.value != null }
        // An empty banner list must come back as ResultCode.Null, not as an error code.
        assertEquals(ResultCode.Null, banners.configResult.value?.code)
    }
}
