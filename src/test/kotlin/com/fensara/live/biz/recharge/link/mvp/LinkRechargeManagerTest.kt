/*
 * Drives recharge by link from a chat tap under Robolectric. tapLink signs a buyer in, builds a
 * chat activity and a private message from the agent that carries a HyperLinkMsg of content type
 * recharge_link naming an invitation, and passes both to LinkRechargeManager's click handler. The
 * first test registers the invitation and one goods item, checks the started intent targets
 * LinkRechargeActivity with the invitation as sourceId, then builds that activity from the intent
 * and waits for its list and title. The second test leaves the invitation unknown and expects no
 * activity to be started.
 */
package com.fensara.live.biz.recharge.link.mvp

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.im.message.HyperLinkMsg
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.mingu.live.R
import io.rong.imkit.model.UIMessage
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Recharge by link: an agent's link in chat opens the recharge sheet of the agent's goods; a stale link opens nothing. */
@RunWith(RobolectricTestRunner::class)
class LinkRechargeManagerTest {
    @get:Rule val server = StandInServer()

    /**
     * Returns the chat activity so callers can read, through its shadow, which activity the tap
     * started.
     */
    private fun tapLink(invitationId: String, agentId: String): AppCompatActivity {
        startSignedIn(server, "google:buyer")
        val chat = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // extra is a JSON string holding only the invitationId.
        val link = HyperLinkMsg().apply { contentType = "recharge_link"; extra = """{"invitationId":"$invitationId"}""" }
        // The message is sent by the agent and the conversation target is the agent too.
        val message = Message.obtain(agentId, Conversation.ConversationType.PRIVATE, link).apply { senderUserId = agentId }
        // As the chat's hyperlink row does on a tap.
        LinkRechargeManager.instance.onLinkClick(link, UIMessage.obtain(message))
        settle()
        return chat
    }

    @Test
    fun agentLinkOpensTheRechargeSheetWithTheAgentsGoods() {
        val agent = server.store.addUser("800001", "Agent Ann")
        // Maps the invitation to the agent's user id; the stale-link test leaves this out, so
        // "inv-gone" matches nothing.
        server.store.invitations["inv-1"] = agent.userId
        server.store.goods["c100"] = com.fensara.live.standin.Store.Goods("c100", "100 coins", 0.99, 100)
        val intent = shadowOf(tapLink("inv-1", agent.userId)).nextStartedActivity
        assertEquals(LinkRechargeActivity::class.java.name, intent.component?.className)
        assertEquals("inv-1", intent.getStringExtra("sourceId"))

        val sheet = Robolectric.buildActivity(LinkRechargeActivity::class.java, intent).setup().get()
        val tips = sheet.requireViewById<TextView>(io.rong.imkit.R.id.tv_title)
        // Waits until both the single row and the agent's name in the title are present, because
        // both are asserted below.
        settleUntil { sheet.requireViewById<RecyclerView>(R.id.recycler).adapter?.itemCount == 1 && tips.text.contains("Agent Ann") }
        assertEquals(1, sheet.requireViewById<RecyclerView>(R.id.recycler).adapter?.itemCount)
        assertEquals("Special offer from Agent Ann", tips.text.toString())
    }

    @Test
    fun staleLinkOpensNothing() {
        val agent = server.store.addUser("800002", "Agent Bo")
        assertNull(shadowOf(tapLink("inv-gone", agent.userId)).nextStartedActivity)
    }
}
