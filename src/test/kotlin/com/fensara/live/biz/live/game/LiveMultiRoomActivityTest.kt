/*
 * Opens game rooms (roomType "game") as a viewer arriving from a fans list, grants audio and
 * camera permission, and builds LiveMultiRoomActivity from the returned intent. Joining is proven
 * by the viewer appearing in the room's audience in the store. The server then pushes socket
 * events to the room's channelId, and the tests check what the room's game fragment shows; one
 * test recreates the activity and counts its room fragments.
 */
package com.fensara.live.biz.live.game

import android.Manifest
import android.view.View
import com.fensara.live.biz.live.game.views.GameRuleDialog
import com.fensara.live.biz.live.openFromFansList
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.mingu.live.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A game room as a viewer opens it from a list: the game room screen, its socket room, its chat and its game's rules. */
@RunWith(RobolectricTestRunner::class)
class LiveMultiRoomActivityTest {
    @get:Rule val server = StandInServer()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun viewerEntersTheGameRoomAndSeesItsChat() {
        val host = server.store.addUser("900030", "Game host").apply { userType = 2 }
        val room = server.store.addRoom(host, "Ludo live").apply { roomType = "game" }
        // Returns the signed-in viewer and the intent the list started, which may be null.
        val (viewer, intent) = openFromFansList(server, room, "google:gamefan")
        assertEquals(LiveMultiRoomActivity::class.java.name, intent?.component?.className)
        // Granted before setup(), so the screen is created with both permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(LiveMultiRoomActivity::class.java, intent).setup().get()
        // The viewer in the room's audience shows the screen has joined the socket room.
        settleUntil { room.audience.contains(viewer.userId) }
        assertTrue(room.audience.contains(viewer.userId))

        // A type-301 chat line from the host, sent inside an onLiveChat message array.
        val line = JSONObject().put("messageType", 301).put("fromUserId", host.userId).put("clientIdentifier", "g1")
            .put("content", "good luck all").put("channelId", room.channelId)
        server.pushes.toRoom(room.channelId, "onLiveChat", JSONObject().put("message", JSONArray().put(line)))
        // The game room's chat lives in its game fragment's chat pad view model, not in the
        // activity.
        val chat = activity.gameFragment.chatPadViewModel!!.messageAdapter
        settleUntil { chat.msgList.any { it.message.content == "good luck all" } }
        assertTrue(chat.msgList.any { it.message.content == "good luck all" })
    }

    /** The room's rule button opens the rules of the game its host plays. */
    @Test
    fun ruleButtonOpensTheRulesOfTheRoomsGame() {
        // Game 15 carries the rule text; the room points to it through gameId.
        server.store.games.add(Store.Game(15, "Fruit party", "web").apply { rule = "Pick a fruit; the wheel pays it" })
        val host = server.store.addUser("900032", "Fruit host").apply { userType = 2 }
        val room = server.store.addRoom(host, "Fruit night").apply { roomType = "game"; gameId = 15 }
        val (_, intent) = openFromFansList(server, room, "google:gamerules")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(LiveMultiRoomActivity::class.java, intent).setup().get()
        // A lambda, so each call finds the button again after the room has loaded.
        val button = { activity.findViewById<View>(R.id.game_rule_button) }
        settleUntil { button()?.isShown == true }
        button().performClick()
        // The click opens the dialog at once, so no settle is needed before these checks.
        assertTrue(ShadowDialog.getLatestDialog() is GameRuleDialog)
        assertTrue("Pick a fruit; the wheel pays it" in screenTexts())
    }

    /** A game win (onGameFloat) floats over the game room as a banner naming the winner, the diamonds and the game. */
    @Test
    fun aGameWinFloatsOverTheGameRoom() {
        val host = server.store.addUser("900031", "Ludo host").apply { userType = 2 }
        val room = server.store.addRoom(host, "Ludo night").apply { roomType = "game" }
        val (viewer, intent) = openFromFansList(server, room, "google:gamewin")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(LiveMultiRoomActivity::class.java, intent).setup().get()
        settleUntil { room.audience.contains(viewer.userId) }
        // linkUserData names the winner; the type-123 message's contentObj carries income 800 and
        // gameName "Ludo".
        server.pushes.toRoom(room.channelId, "onGameFloat", JSONObject()
            .put("linkUserData", JSONArray().put(JSONObject().put("userId", host.userId).put("nickname", host.nickname)))
            .put("message", JSONArray().put(JSONObject().put("messageType", 123).put("fromUserId", host.userId).put("channelId", room.channelId)
                .put("content", "game win").put("contentObj", JSONObject().put("income", 800).put("gameName", "Ludo").put("userId", host.userId)))))
        // The notice view holds exactly one banner view, taken here before the push is shown.
        val banner = activity.gameFragment.chatPadViewModel!!.globalNoticeView!!.noticeViews.single()
        // A non-null playingTag plus VISIBLE means the banner is playing, not just laid out.
        settleUntil { banner.playingTag != null && banner.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner.visibility)
        // Built from the winner's nickname, the income and the game name.
        assertEquals("Ludo host won 800 diamonds in Ludo", banner.binding.giftTipText.text.toString())
    }

    /** Turning the phone rebuilds the game room around its one room fragment, with no second one on top. */
    @Test
    fun recreatingTheGameRoomKeepsOneRoomFragment() {
        val host = server.store.addUser("900033", "Turn host").apply { userType = 2 }
        val room = server.store.addRoom(host, "Turn night").apply { roomType = "game" }
        val (viewer, intent) = openFromFansList(server, room, "google:gameturn")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(LiveMultiRoomActivity::class.java, intent).setup()
        settleUntil { room.audience.contains(viewer.userId) }
        // recreate() rebuilds the activity, and its fragment manager restores the fragments
        // already there.
        controller.recreate()
        settle()
        val fragments = controller.get().supportFragmentManager.fragments.filterIsInstance<GameRoomFragment>()
        // Exactly one GameRoomFragment, and it is for this room.
        assertEquals(listOf(room.channelId), fragments.map { it.roomInfo?.channelId })
    }
}
