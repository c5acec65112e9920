/*
 * Builds a GuardianEntranceView for a host with two guardians, taps it, and opens
 * GuardiansActivity from the intent the tap started. The page must belong to the host and show the
 * first guardian's nickname as number one. It must also place the signed-in user second.
 */
package com.fensara.live.biz.detail.guardian.mvp

import com.fensara.live.biz.detail.GuardianItem
import com.fensara.live.biz.detail.Guardians
import com.fensara.live.settle
import com.fensara.live.startSignedIn
import com.fensara.live.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuardiansActivityTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun entranceOpensTheHostsGuardiansWithMyRank() {
        val (me, _) = startSignedIn(server, "google:fan")
        val host = server.store.addUser("800001", "host")
        val top = server.store.addUser("800002", "top fan")
        val app = RuntimeEnvironment.getApplication()
        val entrance = GuardianEntranceView(app, null).apply {
            userId = host.userId
            guardians = Guardians().apply {
                contribution = 250
                // Order matters: the top fan is first and the signed-in user second, which is why
                // the index text below reads "2".
                guardianData = arrayListOf(
                    GuardianItem().apply { userId = top.userId; nickname = top.nickname },
                    GuardianItem().apply { userId = me.userId; nickname = me.nickname },
                )
            }
        }
        entrance.performClick()
        // The tap starts the activity on the application, so its intent is taken from there and
        // the page is built by hand.
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(GuardiansActivity::class.java, intent).setup().get()
        settle()

        // The page's holder exposes its view binding and its presenter, so the test reads both
        // directly.
        val binding = page.holder.view.binding
        // The presenter's user id must be the host's, not the signed-in user's.
        assertEquals(host.userId, page.holder.presenter.userId)
        assertEquals("top fan", binding.no1NicknameText.text.toString())
        assertEquals("2", binding.indexText.text.toString())
    }
}
