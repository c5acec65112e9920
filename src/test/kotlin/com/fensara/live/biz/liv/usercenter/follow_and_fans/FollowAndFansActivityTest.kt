/*
 * Covers FollowAndFansActivity. Each test seeds users and follow sets in the StandInServer store,
 * opens the screen through its ARouter route with a tab position, and acts on RecyclerView rows
 * found by their tv_name text. The follows map goes from a user id to the set of ids that user
 * follows. Tests read it back to check unfollow and follow-back, and a party-room test checks the
 * intent that starts MultiRoomActivity.
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.biz.live.party.MultiRoomActivity
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.mingu.live.R
import java.util.concurrent.ConcurrentHashMap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Follow and fans (/user/follow_and_fans, opened by the "me" tab's counts): the lists from the server, follow and unfollow. */
@RunWith(RobolectricTestRunner::class)
class FollowAndFansActivityTest {
    @get:Rule
    val server = StandInServer()

    /**
     * Returns the store's own set of ids that user follows, creating an empty concurrent set on
     * first use, so adding here changes server state directly.
     */
    private fun follows(of: String) = server.store.follows.getOrPut(of) { ConcurrentHashMap.newKeySet() }

    /** Signed in, the screen opened by its route on the tab the "me" tab asks for. */
    private fun open(identity: String, position: Int, prepare: (Store.User) -> Unit): Pair<Store.User, FollowAndFansActivity> {
        // prepare runs with the new user before the screen opens, which is how tests add follow
        // entries that name the signed-in user's id.
        val (user, _) = startSignedIn(server, identity, prepare)
        // position selects the tab: 0 for the follow list and 1 for fans, matching the
        // fragments[0] and fragments[1] casts in the tests.
        ARouter.getInstance().build("/user/follow_and_fans").withInt("position", position).navigation()
        // The route starts the activity from the application context, so the intent is read from
        // the application's shadow rather than from an activity's.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return user to Robolectric.buildActivity(FollowAndFansActivity::class.java, intent).setup().get().also { settle() }
    }

    /** The rows the list lays out on screen, by the name each shows. */
    private fun rows(list: RecyclerView): Map<String, View> =
        (0 until list.childCount).map { list.getChildAt(it) }.associateBy { it.findViewById<TextView>(R.id.tv_name).text.toString() }

    @Test
    fun followTabListsFollowedUsersAndUnfollowRemovesOne() {
        val star = server.store.addUser("710001", "star")
        val idol = server.store.addUser("710002", "idol")
        // Before the screen opens, the signed-in user is made to follow both seeded users.
        val (me, page) = open("google:follower", 0) { follows(it.userId).addAll(listOf(star.userId, idol.userId)) }
        val list = (page.fragments[0] as FollowFragment).binding.rvList
        assertEquals(setOf("star", "idol"), rows(list).keys)

        rows(list)["star"]!!.findViewById<View>(R.id.iv_cancel).performClick()
        settle()
        // The server-side set must now hold only idol, and the list must drop the star row without
        // being reopened.
        assertEquals(setOf(idol.userId), follows(me.userId))
        assertEquals(setOf("idol"), rows(list).keys)
    }

    @Test
    fun fansTabFollowsAFanBack() {
        val fan = server.store.addUser("720001", "keen")
        // Here the fan follows the signed-in user, not the other way round, which puts the fan on
        // the fans tab.
        val (me, page) = open("google:followed", 1) { follows(fan.userId).add(it.userId) }
        val list = (page.fragments[1] as FansFragment).binding.rvList
        // On the fans tab the same iv_cancel view follows the fan back; afterwards the signed-in
        // user's set must hold the fan's id.
        rows(list)["keen"]!!.findViewById<View>(R.id.iv_cancel).performClick()
        settle()
        assertEquals(setOf(fan.userId), follows(me.userId))
    }

    @Test
    fun avatarOfAFollowedHostInAPartyRoomOpensTheRoom() {
        val host = server.store.addUser("730001", "party host")
        val room = server.store.addRoom(host, "Host's party", mode = "party")
        val (_, page) = open("google:partygoer", 0) { follows(it.userId).add(host.userId) }
        rows((page.fragments[0] as FollowFragment).binding.rvList)["party host"]!!.findViewById<View>(R.id.iv_avatar).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Opening the room can take server round trips, so the test waits until any activity has
        // been started before taking it.
        settleUntil { app.peekNextStartedActivity() != null }
        val opened = app.nextStartedActivity
        assertEquals(MultiRoomActivity::class.java.name, opened.component?.className)
        // The room is identified by its channel id in the room_channel_id extra.
        assertEquals(room.channelId, opened.getStringExtra("room_channel_id"))
    }
}
