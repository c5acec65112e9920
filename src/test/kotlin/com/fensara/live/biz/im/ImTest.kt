package com.fensara.live.biz.im

import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import android.widget.ListView
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.im.conversation.ConversationActivity
import com.fensara.live.biz.launcher.LauncherActivity
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.mingu.live.R
import com.pelmebex.tools.gson.GsonHolder
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** A device with its id; the app starts at its launcher (a first screen other than it restarts the app), signed out of IM. */
    @Before
    fun start() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        RongIMClient.getInstance().disconnect()
        Robolectric.buildActivity(LauncherActivity::class.java).create()
    }

    /** Signs in as the login screen leaves it: the account the server gave for this identity. */
    private fun signIn(identity: String): Store.User {
        val (user, token) = server.store.login(identity)
        AccountModel.accountInfo = GsonHolder.gson.fromJson(
            """{"token":"$token","userInfo":{"userId":"${user.userId}","nickname":"${user.nickname}"}}""", AccountInfo::class.java)
        return user
    }

    /** The other side: a second device of [from] sends [text] to [to] through the IM service. */
    private fun peerSends(from: Store.User, to: Store.User, text: String) {
        RongIMClient.connect("${from.userId}:peer", null)
        RongIMClient.getInstance().sendMessage(Message.obtain(to.userId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)), null, null, null)
        settle { true }
        RongIMClient.getInstance().disconnect()
    }

    private fun settle(done: () -> Boolean) {
        var ticks = 0
        while (ticks++ < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (ticks > 5 && done()) return
            Thread.sleep(50)
        }
    }

    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    @Test
    fun homeConnectsImWithTheAccountTokenAndBadgesUnread() {
        val peer = signIn("google:im-peer1")
        val me = signIn("google:im-me1")
        peerSends(peer, me, "hello")
        val home = home()
        settle { RongIMClient.getInstance().currentUserId == me.userId }
        assertEquals(me.userId, RongIMClient.getInstance().currentUserId)
        val badge = home.bottomBar!!.tabs[home.indexOfTab("message")].redDotNum!!
        settle { badge.text.toString() == "1" }
        assertEquals("1", badge.text.toString())
    }

    @Test
    fun sentTextShowsInTheChatAndReachesThePeer() {
        val peer = signIn("google:im-peer3")
        val me = signIn("google:im-me3")
        RCManager.getInstance().connect()
        settle { RongIMClient.getInstance().currentUserId == me.userId }
        RongIM.getInstance().startPrivateChat(app, peer.userId, peer.nickname)
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        chat.findViewById<EditText>(R.id.et_content).setText("good evening")
        chat.findViewById<android.view.View>(R.id.btn_send_msg).performClick()
        val shown = chat.findViewById<EditText>(R.id.et_content).rootView.let { root ->
            fun find(v: android.view.View): ListView? = v as? ListView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(root)!!
        }
        settle { shown.adapter.count == 1 }
        assertEquals(1, shown.adapter.count)
        RongIMClient.connect("${peer.userId}:peer", null)
        val received = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, me.userId)
        assertEquals(listOf("good evening"), received.map { (it.content as TextMessage).content })
    }

    @Test
    fun tokenFetchFailureLeavesTheUserOffline() {
        signIn("google:im-me4")
        AccountModel.accountInfo!!.token = "revoked"
        RCManager.getInstance().connect()
        settle { false }
        assertNotEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, RongIMClient.getInstance().currentConnectionStatus)
    }

    @Test
    fun openingTheChatClearsItsUnreadCount() {
        val peer = signIn("google:im-peer5")
        val me = signIn("google:im-me5")
        peerSends(peer, me, "are you there")
        RCManager.getInstance().connect()
        settle { RCManager.getInstance().unreadCount == 1 }
        assertEquals(1, RCManager.getInstance().unreadCount)
        RongIM.getInstance().startPrivateChat(app, peer.userId, peer.nickname)
        Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        settle { RCManager.getInstance().unreadCount == 0 }
        assertEquals(0, RCManager.getInstance().unreadCount)
    }
}
