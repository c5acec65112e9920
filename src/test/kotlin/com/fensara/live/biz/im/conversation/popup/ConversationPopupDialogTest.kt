package com.fensara.live.biz.im.conversation.popup

import android.Manifest
import android.view.View
import android.widget.EditText
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.mingu.live.R
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-room chat popup: chatting with the host without leaving the live room. */
@RunWith(RobolectricTestRunner::class)
class ConversationPopupDialogTest {
    @get:Rule
    val server = StandInServer()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun chatFromTheRoomReachesTheHostWithoutLeavingTheRoom() {
        val host = server.store.addUser("900002", "Host").apply { userType = 2 }
        val room = server.store.addRoom(host, "Chatty")
        RtcEngine.create(app, "host", object : IRtcEngineEventHandler() {}).joinChannelWithUserAccount("", room.channelId, room.ownerId)
        val me = startSignedIn(server, "test:room-chat").first
        RCManager.getInstance().connect()
        WebSocketService.getInstance().createConnection()
        LiveStrategyModel.getInstance().refreshStrategy(true, null)
        settle()
        OpenLiveRoomUtil.startLiveRoom(room.channelId, "Follower", null)
        settle()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val roomScreen = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        // The message button of the host's user card.
        LiveRoomActivity.showConversationPopupDialog(roomScreen, host.userId, host.nickname)
        settleUntil { roomScreen.conversationDialog?.view?.findViewById<View>(R.id.btn_send_msg) != null }
        val popup = roomScreen.conversationDialog!!
        assertEquals("Host", popup.binding.titleText.text.toString())
        popup.requireView().findViewById<EditText>(R.id.et_content).setText("hi from the front row")
        popup.requireView().findViewById<View>(R.id.btn_send_msg).performClick()
        settleUntil { RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, host.userId).isNotEmpty() }
        assertEquals(listOf("hi from the front row"), RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, host.userId).map { (it.content as TextMessage).content })
        assertEquals(me.userId, RongIMClient.getInstance().currentUserId)
        assertEquals(false, roomScreen.isFinishing)
    }
}
