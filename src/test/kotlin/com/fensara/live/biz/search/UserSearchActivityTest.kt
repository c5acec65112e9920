package com.fensara.live.biz.search

import android.content.Intent
import com.fensara.live.settle
import com.fensara.live.startSignedIn
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserSearchActivityTest {
    @get:Rule
    val server = StandInServer()

    private fun search(userId: String): Result<List<UserSearchResultBean>>? {
        startSignedIn(server, "google:searcher")
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(UserSearchActivity::class.java, Intent(app, UserSearchActivity::class.java)).setup().get()
        page.viewModel.fetchUserInfo(userId)
        settle()
        // Null if nothing was posted to the LiveData.
        return page.viewModel.searchResult.value
    }

    @Test
    fun findsAUserByIdWithTheRoomTheyHost() {
        val host = server.store.addUser("600001", "singer")
        val room = server.store.addRoom(host, "evening", mode = "party")
        val row = search("600001")!!.data!!.single()
        // The room's mode "party" comes back as the live state "Party", and the row carries the
        // room's channelId.
        assertEquals(listOf("singer", "600001", "Party", room.channelId), listOf(row.name, row.uid, row.liveState, row.channelId))
    }

    @Test
    fun unknownIdGivesAnEmptyResult() {
        assertEquals(ResultCode.Null, search("999999")!!.code)
    }
}
