package com.fensara.live.biz.im.conversation.popup

import android.view.View
import android.widget.EditText
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.biz.live.enterRoom
import com.fensara.live.biz.live.hostRoom
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.mingu.live.R
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The in-room chat popup: chatting with the host without leaving the live room. */
@RunWith(RobolectricTestRunner::class)
class ConversationPopupDialogTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun chatFromTheRoomReachesTheHostWithoutLeavingTheRoom() {
        val room = hostRoom(server, "Chatty")
        val host = server.store.users[room.ownerId]!!
        val (me, roomScreen) = enterRoom(server, room, "test:room-chat")
        // The IM client is connected before the popup opens, so the send goes through a connected
        // session.
        RCManager.getInstance().connect()
        settle()
        // The message button of the host's user card.
        LiveRoomActivity.showConversationPopupDialog(roomScreen, host.userId, host.nickname)
        // The dialog's view is inflated asynchronously; waiting for the send button means the
        // lookups below find real views.
        settleUntil { roomScreen.conversationDialog?.view?.findViewById<View>(R.id.btn_send_msg) != null }
        val popup = roomScreen.conversationDialog!!
        assertEquals(host.nickname, popup.binding.titleText.text.toString())
        popup.requireView().findViewById<EditText>(R.id.et_content).setText("hi from the front row")
        popup.requireView().findViewById<View>(R.id.btn_send_msg).performClick()
        // Sending is asynchronous, so the test waits for any message in the private conversation
        // before reading the list.
        settleUntil { RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, host.userId).isNotEmpty() }
        assertEquals(listOf("hi from the front row"), RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, host.userId).map { (it.content as TextMessage).content })
        // The current IM user is the viewer who entered the room, not the host.
        assertEquals(me.userId, RongIMClient.getInstance().currentUserId)
        assertEquals(false, roomScreen.isFinishing)
    }
}
