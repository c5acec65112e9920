/*
 * Checks the agency card reached from the Me tab. Each test seeds a Store.Agency for the signed-in
 * user, opens Home, switches to the user tab and taps the MineFragment's agentLayout, then reads
 * Compose texts through screenTexts and textNode. One test follows the Message action to a started
 * intent that carries the agent's id. The other finds the copy control beside the WhatsApp value
 * and reads the system clipboard.
 */
package com.fensara.live.biz.liv.usercenter.my_agency

import android.content.ClipboardManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.liv.usercenter.MineFragment
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.fensara.live.tapText
import com.fensara.live.textNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A member of an agency opens its card from the Me tab: the agent's name and id, and a chat with the agent. */
@RunWith(RobolectricTestRunner::class)
class UserAgencyInfoDialogTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun meTabAgencyRowShowsTheAgentAndOpensAChatWithThem() {
        val agent = server.store.addUser("700030", "Agent Ann")
        // The agency's third argument is the agent user whose name the card must show, and the
        // second is the value asserted as 5001 below.
        val (_, homeIntent) = startSignedIn(server, "google:agency-member") { me -> server.store.agencies[me.userId] = Store.Agency("g1", "5001", agent) }
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        settle()
        home.bottomBar!!.tabs[home.indexOfTab("user")].view.performClick()
        settle()
        val mine = home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        // The row must be visible once an agency is stored for the user, or the tap below would
        // test nothing.
        assertEquals(View.VISIBLE, mine.binding.agentLayout.visibility)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Empties the queue of started activities so that the chat launch is the only one left to
        // read.
        while (app.nextStartedActivity != null) Unit
        mine.binding.agentLayout.performClick()
        settleUntil { "Agent Ann" in screenTexts() }
        assertTrue("5001" in screenTexts())
        // Asserting tapText's result makes a missing Message button fail here rather than at the
        // intent check.
        assertTrue(tapText("Message"))
        settle()
        // The chat is started with a URI whose targetId query parameter must equal the agent's
        // user id.
        assertEquals(agent.userId, app.nextStartedActivity?.data?.getQueryParameter("targetId"))
    }

    @Test
    fun whatsAppRowCopyIconPutsTheWhatsAppNumberOnTheClipboard() {
        val agent = server.store.addUser("700031", "Agent Bea")
        val (_, homeIntent) = startSignedIn(server, "google:agency-whatsapp") { me ->
            server.store.agencies[me.userId] = Store.Agency("g2", "5002", agent, whatsApp = "+15550100")
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        settle()
        home.bottomBar!!.tabs[home.indexOfTab("user")].view.performClick()
        settle()
        home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().binding.agentLayout.performClick()
        settleUntil { "+15550100" in screenTexts() }

        // The copy icon: the clickable element on the WhatsApp value's row.
        val value = textNode("+15550100")!!
        // The copy control is taken as a sibling, other than the value itself, that has a click
        // action and whose vertical centre lies between the value's top and bottom, that is, on
        // the same row.
        val copy = value.parent!!.children.firstOrNull {
            it.id != value.id && it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.boundsInRoot.center.y in value.boundsInRoot.top..value.boundsInRoot.bottom
        }
        // A null result means no clickable sibling lines up with the value, and the message names
        // that case.
        assertNotNull("no copy icon on the WhatsApp row", copy)
        // Invokes the semantics click action directly instead of simulating a touch.
        copy!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        // The first clip item must carry exactly the WhatsApp value shown on the card.
        assertEquals("+15550100", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
