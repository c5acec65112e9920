/*
 * Opens SendGiftPacksActivity straight from an intent carrying the target user id and a not-group
 * flag, as a chat's gift-pack item would. Sends the one pack the store holds, then checks the
 * store's sent list, the pack's remaining amount and that the screen closed.
 */
package com.fensara.live.biz.live.gift_packs

import android.content.Intent
import com.fensara.live.screenTexts
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.fensara.live.strings.StringsHelper
import com.fensara.live.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SendGiftPacksActivityTest {
    @get:Rule val server = StandInServer()

    /** From a chat's gift-pack menu item: sending a pack spends one and gives it to the chat partner, then the screen closes. */
    @Test
    fun sendingAPackGivesItToThePartner() {
        val (user, _) = startSignedIn(server, "google:packs")
        val partner = server.store.addUser("900003", "Partner")
        // One pack, pk1, with an amount of 2.
        server.store.giftPacks[user.userId] = mutableListOf(Store.GiftPack("pk1", "Starter pack", 2))
        val intent = Intent(RuntimeEnvironment.getApplication(), SendGiftPacksActivity::class.java)
            .putExtra("key_target_userid", partner.userId).putExtra("key_is_group", false)
        val screen = Robolectric.buildActivity(SendGiftPacksActivity::class.java, intent).setup().get()
        settleUntil { "Starter pack" in screenTexts() }
        // tapText reports whether a view with that text was found; the message lists the screen's
        // texts when it was not.
        assertTrue(screenTexts().toString(), tapText(StringsHelper.getString("send")))
        settleUntil { screen.isFinishing }

        // Each send is recorded as sender, receiver and pack code.
        assertEquals(listOf(Triple(user.userId, partner.userId, "pk1")), server.store.giftPacksSent)
        // One send spends one pack: 2 becomes 1.
        assertEquals(1L, server.store.giftPacks[user.userId]!![0].amount)
        assertTrue(screen.isFinishing)
    }
}
