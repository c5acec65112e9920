/*
 * Tests the app's IM features under Robolectric: connecting, chatting, stranger folding, server
 * commands over IM, gifts, emojis, report and block, greetings, groups, translation and the user
 * cache. One Store is shared by every test in the class, so each test signs in with identities of
 * its own. Before each test the device is reset, IM is disconnected and the launcher is created.
 * The helpers play both sides. signIn makes an identity the app's account, peerSends delivers
 * messages from another user's second device, and chatWith connects through RCManager and opens
 * the chat that RongIM started. The private settle pumps the main looper in 100 ms steps and gives
 * up silently after 100 ticks, which leaves the failure to the assertion that follows.
 */
package com.fensara.live.biz.im

import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.freshDevice
import com.fensara.live.app.db.RoomDbBuilder
import com.fensara.live.app.db.UserDataSQL
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.im.conversation.ConversationActivity
import com.fensara.live.biz.im.conversation.StrangeMessageActivity
import com.fensara.live.biz.im.inapp.IMInAppHelper
import com.fensara.live.biz.im.message.FragmentMessage
import com.fensara.live.biz.im.message.LiveEmojiMsg
import com.fensara.live.biz.im.message.LiveGift2Msg
import com.fensara.live.biz.im.message.LiveGiftMsg
import com.fensara.live.biz.im.message.LivePageRouterMsg
import com.fensara.live.biz.im.conversation.CusConversationFragment
import com.fensara.live.biz.launcher.LauncherActivity
import com.fensara.live.dialogs.CompensateDialog
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LanguageUtil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.mingu.live.R
import com.pelmebex.tools.gson.GsonHolder
import io.rong.imkit.RongIM
import io.rong.imkit.fragment.StrangerFoldConversationListFragment
import io.rong.imkit.model.UIConversation
import io.rong.imkit.widget.adapter.RequestTool
import io.rong.imkit.widget.adapter.StateInfo
import io.rong.imlib.MessageTag
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.json.JSONObject
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ImTest {
    companion object {
        /** The IM service stand-in keeps its mailboxes, keyed by user id, for the whole class: so does the backend's store that issues the ids. */
        private val store = Store()
    }

    @get:Rule
    val server = StandInServer(store)

    private val app = RuntimeEnvironment.getApplication()

    /** A device with its id; the app starts at its launcher (a first screen other than it restarts the app), signed out of IM. */
    @Before
    fun start() {
        freshDevice()
        // Dropping any connection left from the previous test means each test's first connect
        // belongs to its own signed-in user.
        RongIMClient.getInstance().disconnect()
        Robolectric.buildActivity(LauncherActivity::class.java).create()
    }

    /** Signs in as the login screen leaves it: the account the server gave for this identity. */
    private fun signIn(identity: String): Store.User {
        // login returns the account and its token; the token in AccountModel is what later IM
        // connects rely on.
        val (user, token) = server.store.login(identity)
        AccountModel.accountInfo = GsonHolder.gson.fromJson(
            """{"token":"$token","userInfo":{"userId":"${user.userId}","nickname":"${user.nickname}"}}""", AccountInfo::class.java)
        // Each call replaces AccountModel's account. In tests that sign in twice, the second
        // identity is the app's user and the first is only used as a peer.
        return user
    }

    /** The other side: a second device of [from] sends [content] to [to] through the IM service. */
    private fun peerSends(from: Store.User, to: Store.User, vararg content: MessageContent) {
        // The connect token is the sender's id with a ":peer" suffix, standing for another device
        // of that user, so the app's own account is never connected here.
        RongIMClient.connect("${from.userId}:peer", null)
        // Each message is sent as a private message to the recipient's id with no callbacks, so
        // delivery is confirmed only by the settle that follows.
        content.forEach { RongIMClient.getInstance().sendMessage(Message.obtain(to.userId, Conversation.ConversationType.PRIVATE, it), null, null, null) }
        // A condition that is always true still runs six looper idles of 100 ms, giving the sends
        // time to reach the server before the disconnect.
        settle { true }
        // Disconnecting frees the connection for the app's own user.
        RongIMClient.getInstance().disconnect()
    }

    private fun peerSends(from: Store.User, to: Store.User, text: String) = peerSends(from, to, TextMessage.obtain(text))

    /** The backend's command message over IM: its "data" holds the command as the socket pushes have it. */
    @MessageTag(value = "RC:CmdMsg", flag = MessageTag.NONE)
    class ServerCommand(command: String, timestamp: Long) : MessageContent() {
        // Each command gets a fresh random commandId, so two commands built with the same name and
        // time still differ. The timestamp is what the expiry test ages.
        private val data = JSONObject().put("code", "200").put("command", command).put("commandId", UUID.randomUUID().toString())
            .put("timestamp", timestamp).put("data", JSONObject()).toString()
        // The command's JSON string is wrapped under "data" with the name "command"; encode()
        // returns this wrapper as bytes.
        override fun encode() = JSONObject().put("name", "command").put("data", data).toString().toByteArray()
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    /** Connects [me] to IM and opens the chat with [peer] as the app does. */
    private fun chatWith(peer: Store.User, me: Store.User): ConversationActivity {
        // The connection goes through the app's manager, which uses the account that signIn set.
        RCManager.getInstance().connect()
        // The chat is opened only after IM reports the app's user as connected.
        settle { RongIMClient.getInstance().currentUserId == me.userId }
        // startPrivateChat fires an intent from the application context, which the next line takes
        // from the application's shadow.
        RongIM.getInstance().startPrivateChat(app, peer.userId, peer.nickname)
        return Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun send(chat: ConversationActivity, text: String) {
        chat.findViewById<EditText>(R.id.et_content).setText(text)
        chat.findViewById<View>(R.id.btn_send_msg).performClick()
    }

    /** Opens the chat's user sheet, taps the row [action] and confirms. */
    private fun userSheet(chat: ConversationActivity, action: String) {
        // moreContainer opens the chat's user sheet as a dialog, whose rows are tagged with their
        // action names.
        chat.presenter!!.view.binding.moreContainer.performClick()
        val rows = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.item_list)
        // The rows fill in asynchronously, so the test waits until one with the wanted tag exists
        // before tapping it.
        settle { (0 until rows.childCount).any { rows.getChildAt(it).tag == action } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.tag == action }.performClick()
        // Each action asks for confirmation in the fragment tagged SimpleContentDialog; its
        // confirm button must have a view before it can be clicked.
        settle { chat.supportFragmentManager.findFragmentByTag("SimpleContentDialog")?.view != null }
        chat.supportFragmentManager.findFragmentByTag("SimpleContentDialog")!!.requireView().findViewById<View>(R.id.confirm_button).performClick()
    }

    /**
     * Searches depth-first in child order, the view itself first, and returns the first view of
     * the given type, or null if there is none.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    /**
     * Collects the text of every TextView in child order. A TextView's own text ends the branch,
     * and any other view that is not a ViewGroup adds nothing.
     */
    private fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    private fun settle(done: () -> Boolean) {
        var ticks = 0
        while (ticks++ < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The condition is first checked on the sixth tick, so at least 600 ms of looper time
            // pass even when it already holds.
            if (ticks > 5 && done()) return
            // The sleep gives background threads time to progress between idles of the main
            // looper.
            Thread.sleep(50)
        }
    }

    /**
     * Home is built without an intent, in the same way a launch from the launcher would build it.
     */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    @Test
    fun homeConnectsImWithTheAccountTokenAndBadgesUnread() {
        val peer = signIn("google:im-peer1")
        val me = signIn("google:im-me1")
        // The message is sent before Home exists, so it waits on the server until the app's user
        // connects.
        peerSends(peer, me, "hello")
        val home = home()
        // Building Home on its own leads to the IM connection for the signed-in account.
        settle { RongIMClient.getInstance().currentUserId == me.userId }
        assertEquals(me.userId, RongIMClient.getInstance().currentUserId)
        // The badge belongs to the message tab, looked up by key rather than by position.
        val badge = home.bottomBar!!.tabs[home.indexOfTab("message")].redDotNum!!
        settle { badge.text.toString() == "1" }
        assertEquals("1", badge.text.toString())
    }

    @Test
    fun sentTextShowsInTheChatAndReachesThePeer() {
        val peer = signIn("google:im-peer3")
        val me = signIn("google:im-me3")
        peerSends(peer, me, "hi there")
        val chat = chatWith(peer, me)
        val shown = find(chat.window.decorView, ListView::class.java)!!
        send(chat, "good evening")
        // Two rows means the received line plus the first sent one; waiting here keeps the second
        // send from racing the first.
        settle { shown.childCount == 2 }
        send(chat, "how are you")
        // The lines the chat lays out on screen, received and sent, in order.
        settle { shown.childCount == 3 }
        assertEquals(listOf("hi there", "good evening", "how are you"), (0 until shown.childCount).flatMap { texts(shown.getChildAt(it)) })
        // Connecting as the peer reads the conversation from the other side, so it includes the
        // peer's own earlier line.
        RongIMClient.connect("${peer.userId}:peer", null)
        val received = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, me.userId)
        assertEquals(listOf("hi there", "good evening", "how are you"), received.map { (it.content as TextMessage).content })
    }

    @Test
    fun tokenFetchFailureLeavesTheUserOffline() {
        signIn("google:im-me4")
        // With the token changed, the IM connect attempt is expected to fail.
        AccountModel.accountInfo!!.token = "revoked"
        RCManager.getInstance().connect()
        // A condition that is always false runs all 100 ticks, about ten seconds of looper time
        // and five of wall time, so any connect attempt has ended.
        settle { false }
        assertNotEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, RongIMClient.getInstance().currentConnectionStatus)
    }

    @Test
    fun aLiveStatusLookupThatCannotReachTheServerAnswersNull() {
        signIn("google:im-me18")
        // The launcher only provides a lifecycleScope for the lookup.
        val owner = Robolectric.buildActivity(LauncherActivity::class.java).create().get()
        // With the server stopped, the state request cannot get an answer.
        server.stop()
        // states starts as an empty list, not null, so a null afterwards proves that the callback
        // ran and passed null.
        var states: List<StateInfo>? = emptyList()
        RequestTool().requestStateInfo(owner.lifecycleScope, listOf("u1")) { states = it }
        settle { states == null }
        assertNull(states)
    }

    @Test
    fun openingTheChatClearsItsUnreadCount() {
        val peer = signIn("google:im-peer5")
        val me = signIn("google:im-me5")
        peerSends(peer, me, "are you there")
        RCManager.getInstance().connect()
        // The count comes from the offline message once the manager has connected.
        settle { RCManager.getInstance().unreadCount == 1 }
        assertEquals(1, RCManager.getInstance().unreadCount)
        chatWith(peer, me)
        // Opening the chat marks its one message read, so the count drops to zero.
        settle { RCManager.getInstance().unreadCount == 0 }
        assertEquals(0, RCManager.getInstance().unreadCount)
    }

    @Test
    fun messageTabListsChatsWithStrangersFoldedIntoOneRow() {
        val peer = signIn("google:im-peer6")
        val me = signIn("google:im-me6")
        peerSends(peer, me, "hi there")
        val home = home()
        settle { RongIMClient.getInstance().currentUserId == me.userId }
        home.selectTab("message")
        settle { home.binding!!.tabContainer.currentTabFragment is FragmentMessage }
        val list = (home.binding!!.tabContainer.currentTabFragment as FragmentMessage).currentListFragment as StrangerFoldConversationListFragment
        // A single row is expected because the chat with the stranger is folded into one entry.
        settle { list.mAdapter.count == 1 }
        // The folded entry lists the stranger's conversation by target id.
        assertEquals(listOf(peer.userId), list.mAdapter.strange!!.strangerList.map { it.conversationTargetId })
        assertEquals(1, list.mAdapter.count)
        val rows = list.requireView() as ListView
        // Tapping the folded row opens StrangeMessageActivity, whose intent is taken from Home's
        // shadow.
        rows.performItemClick(rows.adapter.getView(0, null, rows), 0, 0)
        val strangers = Robolectric.buildActivity(StrangeMessageActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val listed = find(strangers.window.decorView, ListView::class.java)!!
        // The strangers screen lists that one conversation as its only row.
        settle { listed.adapter.count == 1 }
        assertEquals(peer.userId, (listed.adapter.getItem(0) as UIConversation).conversationTargetId)
    }

    @Test
    fun compensationNoticeOverImOpensItsDialog() {
        // A "system:" identity gives the account whose messages the app treats as notices.
        val system = server.store.login("system:im").first
        val me = signIn("google:im-me13")
        // A text from the system account whose extra is "compensation" is what makes the app show
        // CompensateDialog.
        peerSends(system, me, TextMessage.obtain("100 coins returned").apply { extra = "compensation" })
        home()
        settle { ShadowDialog.getLatestDialog() is CompensateDialog }
        // The dialog's content is the message text itself.
        assertEquals("100 coins returned", (ShadowDialog.getLatestDialog() as CompensateDialog).content)
    }

    @Test
    fun serverCommandOverImReachesItsHandler() {
        val system = server.store.login("system:im").first
        val me = signIn("google:im-me7")
        // With a current timestamp, the command is handled and its dialog appears.
        peerSends(system, me, ServerCommand("onBecomeReseller", System.currentTimeMillis()))
        val home = home()
        // onBecomeReseller leads to the fragment tagged RelationTipDialog.
        settle { home.supportFragmentManager.findFragmentByTag("RelationTipDialog") != null }
        assertNotNull(home.supportFragmentManager.findFragmentByTag("RelationTipDialog"))
    }

    @Test
    fun expiredAndUnknownCommandsAreDropped() {
        val system = server.store.login("system:im").first
        val me = signIn("google:im-me8")
        // The first command is ten minutes old (600,000 ms) and the second has a name that has no
        // handler.
        peerSends(system, me, ServerCommand("onBecomeReseller", System.currentTimeMillis() - 600_000), ServerCommand("onNoSuchCommand", System.currentTimeMillis()))
        val home = home()
        // The wait is on RCManager's connected flag, since no dialog is expected to show up.
        settle { RCManager.getInstance().connected.get() }
        // The package-level settle is named in full because this class's own settle takes a
        // condition; it runs any work still pending before the absence is checked.
        com.fensara.live.settle()
        assertNull(home.supportFragmentManager.findFragmentByTag("RelationTipDialog"))
    }

    @Test
    fun giftCardFromThePeerShowsInTheChat() {
        val peer = signIn("google:im-peer9")
        val me = signIn("google:im-me9")
        // A gift message with code "rose" and "x3" as its last argument, whose text is expected on
        // the gift card.
        peerSends(peer, me, LiveGiftMsg.obtain("rose", "", "x3"))
        val chat = chatWith(peer, me)
        val shown = find(chat.window.decorView, ListView::class.java)!!
        settle { shown.adapter.count == 1 }
        // getView builds row 0 afresh, so its text can be read even when the list has not laid it
        // out.
        assertTrue(texts(shown.adapter.getView(0, null, shown)).contains("x3"))
    }

    @Test
    fun giftMessageWithOnlyItsGiftCodeSurvivesItsOwnEncoding() {
        val sent = LiveGift2Msg().apply { giftCode = "rose" }
        // Encoding and then decoding through the byte-array constructor keeps the gift code even
        // when every other field is unset.
        assertEquals("rose", LiveGift2Msg(sent.encode()).giftCode)
    }

    @Test
    fun emojiPickedInTheChatReachesThePeerUnlessLockedAboveTheUserLevel() {
        // Two emojis, one locked to level 5, so the grid shows exactly two items.
        server.store.emojis.add(Store.Emoji("crown", unlockLevel = 5))
        server.store.emojis.add(Store.Emoji("wave"))
        val peer = signIn("google:im-peer14")
        val me = signIn("google:im-me14")
        val chat = chatWith(peer, me)
        val conversation = chat.supportFragmentManager.findFragmentById(R.id.fragment_container) as CusConversationFragment
        // The menu item is found by its position in the menu, which is what onItemClick takes.
        val emojiButton = conversation.menuAdapter.items.indexOf(CusConversationFragment.ConversationMenuItem.EMOJi)
        conversation.menuAdapter.listener!!.onItemClick(emojiButton)
        val grid = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_emoji).adapter as com.fensara.live.biz.live.base.BaseAdapter<*, *>
        // The grid fills from the server, so the clicks below wait for both items.
        settle { grid.itemCount == 2 }
        grid.itemClickListener!!.onItemClick(0)
        // Item 0 is the locked one, so the app only shows the level-limit toast with 5 filled in
        // and sends nothing.
        assertEquals(StringsHelper.get("emoji_level_limit").format("5"), ShadowToast.getTextOfLatestToast())
        grid.itemClickListener!!.onItemClick(1)
        // The chat's history with the peer holds only the unlocked emoji, which confirms that the
        // locked one was never sent.
        settle { RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, peer.userId).size == 1 }
        assertEquals("wave", (RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, peer.userId).single().content as LiveEmojiMsg).code)
    }

    /** The chat's user sheet reports the peer: the picked reason reaches the server and the user is told the report was sent. */
    @Test
    fun reportingFromTheChatSendsThePickedReason() {
        val peer = signIn("google:im-peer-report")
        val me = signIn("google:im-me-report")
        val chat = chatWith(peer, me)
        chat.presenter!!.view.binding.moreContainer.performClick()
        val rows = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.item_list)
        // The Report row appears in the sheet asynchronously, like the rows that userSheet waits
        // for.
        settle { (0 until rows.childCount).any { rows.getChildAt(it).tag == "Report" } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.tag == "Report" }.performClick()
        // Report opens a second sheet of reasons; the first reason's tag is checked below in the
        // request body.
        val reason = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.item_list).getChildAt(0)
        reason.performClick()
        settle { ShadowToast.getTextOfLatestToast() == StringsHelper.get("report_success") }
        assertEquals(StringsHelper.get("report_success"), ShadowToast.getTextOfLatestToast())
        // The recorded request must name the peer as broadcasterId and carry both the picked
        // reason's tag and "Report".
        assertTrue(server.store.requests.any { "\"broadcasterId\":\"${peer.userId}\"" in it.body && "${reason.tag}" in it.body && "\"Report\"" in it.body })
    }

    @Test
    fun blockingFromTheChatStopsSendingUntilUnblocked() {
        val peer = signIn("google:im-peer10")
        val me = signIn("google:im-me10")
        val chat = chatWith(peer, me)
        userSheet(chat, "Block")
        // The block reaches the server asynchronously, after the confirmation.
        settle { server.store.blocks[me.userId].orEmpty().isNotEmpty() }
        assertEquals(setOf(peer.userId), server.store.blocks[me.userId])
        send(chat, "still there?")
        // While blocked, a send produces this toast instead of a message.
        settle { ShadowToast.getTextOfLatestToast() == "IM prohibit reason block user" }
        assertEquals("IM prohibit reason block user", ShadowToast.getTextOfLatestToast())
        // Nothing reached the peer's conversation while blocked.
        assertEquals(0, RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, peer.userId).size)
        userSheet(chat, "UnBlock")
        settle { server.store.blocks[me.userId].orEmpty().isEmpty() }
        // Unblocking leaves an empty set for the user rather than removing the entry.
        assertEquals(emptySet<String>(), server.store.blocks[me.userId])
    }

    @Test
    fun aStrangerIsGreetedBeforeTheFirstMessage() {
        val peer = signIn("google:im-peer11")
        val me = signIn("google:im-me11")
        // One greeting left, so the first message to this stranger uses it.
        server.store.greetingsLeft[me.userId] = 1
        val chat = chatWith(peer, me)
        send(chat, "nice to meet you")
        settle { RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, peer.userId).size == 1 }
        // Sending the message used up the greeting.
        assertEquals(0, server.store.greetingsLeft[me.userId])
        // Greetings are recorded as "sender>receiver" pairs.
        assertTrue("${me.userId}>${peer.userId}" in server.store.greetings)
        assertEquals(1, RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, peer.userId).size)
    }

    @Test
    fun withNoGreetingsLeftTheChatShowsTheGreetingLimit() {
        val peer = signIn("google:im-peer12")
        val me = signIn("google:im-me12")
        // With no greetings left, sending should be refused.
        server.store.greetingsLeft[me.userId] = 0
        val chat = chatWith(peer, me)
        send(chat, "hello?")
        val conversation = chat.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        // The limit notice is a child fragment of the conversation fragment, not of the activity.
        settle { conversation.childFragmentManager.findFragmentByTag("greeting_limit") != null }
        assertNotNull(conversation.childFragmentManager.findFragmentByTag("greeting_limit"))
        // The refused message never reached the peer.
        assertEquals(0, RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, peer.userId).size)
    }

    @Test
    fun textFromAPeerShowsTheInAppBannerOverHome() {
        val peer = signIn("google:im-peer15")
        val me = signIn("google:im-me15")
        peerSends(peer, me, "see you tonight")
        home()
        // The in-app banner helper is a singleton, so its popup can be read from here.
        val banner = IMInAppHelper.getInstance()
        // The banner counts only once its popup is attached to a parent and shows the message
        // text.
        settle { banner.popupView?.parent != null && "see you tonight" in texts(banner.popupView!!) }
        assertTrue("see you tonight" in texts(banner.popupView!!))
        assertTrue(peer.nickname in texts(banner.popupView!!))
    }

    @Test
    fun groupChatOpensFromItsRowInMessagesAndSendsToTheGroup() {
        val me = signIn("google:im-me16")
        // The group is stored with one question and the user as a member.
        server.store.groups["g16"] = Store.Group("g16", "Night owls", me.userId, questions = listOf("Who is live tonight?")).apply { members.add(me.userId) }
        val home = home()
        // Once IM connects, the app loads the user's groups and pins each in the chat list.
        settle { RongIMClient.getInstance().getConversation(Conversation.ConversationType.GROUP, "g16")?.isTop == true }
        home.selectTab("message")
        settle { home.binding!!.tabContainer.currentTabFragment is FragmentMessage }
        val list = (home.binding!!.tabContainer.currentTabFragment as FragmentMessage).currentListFragment as StrangerFoldConversationListFragment
        val rows = list.requireView() as ListView
        // The group is the only conversation, so the list has exactly one row.
        settle { rows.adapter.count == 1 }
        assertEquals("g16", (rows.adapter.getItem(0) as UIConversation).conversationTargetId)
        // The row reads the group's name, as the app's group list gave it to the IM layer.
        assertTrue("Night owls" in texts(rows.adapter.getView(0, null, rows)))
        rows.performItemClick(rows.adapter.getView(0, null, rows), 0, 0)
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val conversation = chat.supportFragmentManager.findFragmentById(R.id.fragment_container) as CusConversationFragment
        // The input area becomes visible only after the chat has loaded, so the test waits for it.
        settle { conversation.inputGroup.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, conversation.inputGroup.visibility)
        // The menu offers QUESTION in this group, which was stored with a question.
        assertTrue(CusConversationFragment.ConversationMenuItem.QUESTION in conversation.menuAdapter.items)
        send(chat, "hello owls")
        settle { RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, "g16").isNotEmpty() }
        assertEquals(listOf("hello owls"), RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, "g16").map { (it.content as TextMessage).content })
    }

    /**
     * The notice is translated once on tap; showing it again uses the cached translation and sends
     * no second request.
     */
    @Test
    fun aNoticeTranslatesOnTapAndLaterShowsTheCachedTranslationWithoutAsking() {
        // Translations are stored per language key, here the key the app itself uses.
        server.store.translations[LanguageUtil.languageKey()] = mutableMapOf("bonne nuit" to "good night")
        val system = server.store.login("system:im").first
        val me = signIn("google:im-me17")
        // The notice is built from bytes with content type 1 and French text that has a stored
        // translation.
        peerSends(system, me, LivePageRouterMsg("""{"contentType":1,"content":"bonne nuit"}""".toByteArray()))
        val shown = find(chatWith(system, me).window.decorView, ListView::class.java)!!
        settle { shown.adapter.count == 1 }
        val row = shown.adapter.getView(0, null, shown)
        // A tap on the switcher asks for the translation.
        row.findViewById<View>(R.id.translation_switcher_container).performClick()
        settle { row.findViewById<TextView>(R.id.translation_message).text.isNotEmpty() }
        assertEquals("good night", row.findViewById<TextView>(R.id.translation_message).text.toString())
        // The row is built again from the adapter, as a scroll would rebuild it, to check that the
        // translation stays shown.
        val again = shown.adapter.getView(0, null, shown)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.translation_container).visibility)
        // Exactly one /translate request, so the rebuilt row used the cached text.
        assertEquals(1, server.store.requests.count { it.path == "/translate" })
    }

    /** A chat user kept in the local cache reads back with the unit price and the answer flag it was saved with. */
    @Test
    fun aCachedUserKeepsItsUnitPrice() {
        signIn("google:im-me19")
        // Opens the user database that UserDataSQL saves to and reads from.
        RoomDbBuilder.openUserDatabase()
        val user = UserInfo("u-price", 1, null, 1, "US", "Ann", null, null, null, false).apply { unitPrice = 60; isAnswer = true }
        // Room answers no query on the main thread.
        val read = Executors.newSingleThreadExecutor().submit<UserInfo?> {
            UserDataSQL.saveUserInfo(app, user)
            UserDataSQL.queryUserInfo(app, "u-price")
        }.get()!!
        assertEquals(60, read.unitPrice)
        // The answer flag comes back as it was saved.
        assertEquals(true, read.isAnswer)
    }
}
