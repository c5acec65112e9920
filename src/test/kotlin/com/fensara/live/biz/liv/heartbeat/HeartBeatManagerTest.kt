package com.fensara.live.biz.liv.heartbeat

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.settleUntil
import com.fensara.live.standin.Routes
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Home starts the heartbeat timer: the signed-in session reports itself to the server. */
@RunWith(RobolectricTestRunner::class)
class HeartBeatManagerTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun homeSendsTheHeartbeatOfTheSignedInSession() {
        val (_, intent) = startSignedIn(server, "google:heartbeat")
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        val path = Routes.path("com.fensara.live.network.Apis", "activeHeartBeat")
        settleUntil { server.store.requests.any { it.path == path } }
        // The first heartbeat is checked; its header must equal the token exactly, with no prefix
        // added.
        assertEquals(AccountModel.token, server.store.requests.first { it.path == path }.headers["authorization"])
    }
}
