package com.fensara.live.biz.live.popup.auditor

import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RankPopupsTest {
    @get:Rule val server = StandInServer()

    @Test
    fun theAudienceCountOpensTheListOfWhoIsInTheRoom() {
        val room = hostRoom(server, "Crowd")
        room.audience.add(server.store.addUser("700002", "Early bird").userId)
        val (viewer, activity) = enterRoom(server, room)
        activity.onAudienceClick()
        settle()
        val list = ShadowDialog.getLatestDialog() as AnchorAuditorListPopupDialog
        assertEquals(setOf("Early bird", viewer.nickname), list.adapter.itemList.map { it.nickname }.toSet())
        assertTrue(screenTexts().contains("Auditors (2)"))
    }
}
