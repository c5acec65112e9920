/*
 * Tests how GiftModel loads the gift catalogue from the server's Store. setUp gives the device an
 * Android id and puts a signed-in AccountInfo (token and user id from store.login) into
 * AccountModel, so the app's requests carry that account. Both tests clear the statically held
 * gift list first. They then start a load and pump the main looper, up to ten seconds, until the
 * result arrives. The first test starts the load through InitGiftTask and the room state relay.
 * The second calls updateUserSupportGiftList and records, in its completion callback, the codes of
 * both gift lists.
 */
package com.fensara.live.biz.gift

import android.provider.Settings
import android.os.Looper
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.standin.StandInServer
import com.fensara.live.tasks.InitGiftTask
import com.pelmebex.tools.gson.GsonHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Gift catalogue: InitGiftTask has GiftModel load the server's gifts on sign-in. */
@RunWith(RobolectricTestRunner::class)
class GiftModelTest {
    @get:Rule
    val server = StandInServer()

    @Before
    fun setUp() {
        // A device has an Android id; the app sends it with every request.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val (user, token) = server.store.login("google:gifts")
        // The JSON is parsed with the app's own Gson, so AccountInfo is filled the same way the
        // app fills it after login.
        AccountModel.accountInfo = GsonHolder.gson.fromJson("""{"token":"$token","userInfo":{"userId":"${user.userId}"}}""", AccountInfo::class.java)
    }


    @Test
    fun signInLoadsTheGiftsTheAppCanShow() {
        server.store.addGift("aimashibao", "Treasure", 100)
        server.store.addGift("no_display_art", "Unknown", 5)
        // giftList is read and written through the type, so it outlives a single test; clearing it
        // makes the wait below depend on this load alone.
        GiftModel.giftList = null
        InitGiftTask().execute()
        // The relay is fed true after the task has run; the loop below then waits for the list to
        // appear.
        EventCenter.roomStateRelay.accept(true)
        // The loop has a ten-second deadline. Each pass runs everything posted to the main looper
        // and then sleeps 20 ms so background work can progress. If time runs out, the list is
        // still null and the assertion fails.
        val end = System.currentTimeMillis() + 10_000
        while (GiftModel.giftList == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Only gifts with display art are kept.
        assertEquals(listOf("aimashibao"), GiftModel.giftList?.map { it.code })
    }

    /** A user's supported gifts: next runs once both the gift list and the user's activity gifts have arrived. */
    @Test
    fun userSupportGiftListRunsNextWithBothListsLoaded() {
        server.store.addGift("aimashibao", "Treasure", 100)
        server.store.addGift("act_gift_rose", "Rose", 10, activity = true)
        // Cleared again, so the callback below sees only the lists this call loads.
        GiftModel.giftList = null
        var seen: List<String?>? = null
        // The Unconfined dispatcher starts the coroutine on the test thread and runs it until its
        // first suspension point.
        val job = CoroutineScope(Dispatchers.Unconfined).launch {
            with(GiftModel) {
                // userId() is non-null only because setUp signed in; the callback runs once both
                // lists are present.
                updateUserSupportGiftList(AccountModel.userId()!!) {
                    seen = GiftModel.giftList.orEmpty().map { it.code } + GiftModel.userActivityGiftList.orEmpty().map { it.code }
                }
            }
        }
        val end = System.currentTimeMillis() + 10_000
        // Completion of the job means the callback has run, unless the deadline passes first.
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The main gift list comes first, then the user's activity gifts, which matches the
        // concatenation order in the callback.
        assertEquals(listOf("aimashibao", "act_gift_rose"), seen)
    }
}
