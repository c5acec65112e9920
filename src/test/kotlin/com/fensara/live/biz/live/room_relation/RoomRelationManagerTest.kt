package com.fensara.live.biz.live.room_relation

import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomRelationManagerTest {
    @get:Rule val server = StandInServer()

    /** Blocking a user in a party room first loads the block reasons the server offers; the reason dialog reads them from the shared flow. */
    @Test
    fun blockReasonsComeFromTheServer() {
        startSignedIn(server, "google:relation")
        server.store.relationReasons["blacklist"] = listOf("Spam", "Abuse")
        runBlocking { RoomRelationManager.getReasonList("blacklist") }
        assertEquals(listOf("Spam", "Abuse"), RoomRelationManager.reasonListFlow.value)
    }
}
