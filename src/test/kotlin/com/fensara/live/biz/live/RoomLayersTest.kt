/*
 * Tests the views layered over an open live room, including the header, tool bar, chat lines, gift
 * panel, gift effects, gift requests and floating banners. Each test makes a host's room, enters
 * it as a viewer with a chosen diamond balance, then either taps through the UI or sends socket
 * pushes from the server. Helpers walk the view tree: views lists every view under a root, texts
 * keeps only shown TextViews, and tap clicks the first shown clickable view. Results are read from
 * shown text, animation state, the store's balances or the store's recorded requests. The host and
 * viewer fields are set by the helpers and must be filled before a test reads them.
 */
package com.fensara.live.biz.live

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.live.popup.giftpanel.AskGiftNormalGiftDialog
import com.fensara.live.biz.live.recharge.DiamondRechargeDialogV2
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.Routes
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import java.io.File
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The layers over a live room (header, chat, barrage) and its gifts, from a room the app opens itself. */
@RunWith(RobolectricTestRunner::class)
class RoomLayersTest {
    @get:Rule val server = StandInServer()

    private val store get() = server.store
    private lateinit var viewer: Store.User
    private lateinit var host: Store.User

    /**
     * Also keeps the host's user, found in the store by the room's owner id.
     */
    private fun hostRoom(title: String) = hostRoom(server, title).also { host = store.users.getValue(it.ownerId) }

    /** Signs in with [diamonds] and enters [room] as the fans list opens it. */
    private fun enter(room: Store.Room, diamonds: Long = 0): LiveRoomActivity =
        enterRoom(server, room) { store.balances[it.userId] = diamonds }.also { viewer = it.first }.second

    /**
     * Gathers the text of shown TextViews under root, depth first; a hidden view hides its whole
     * subtree.
     */
    private fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lists root then each descendant, depth first and lazily, so first stops the walk early.
     */
    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** Taps a shown view as a finger does: the first view under [root] that handles clicks. */
    private fun tap(root: View) = views(root).first { it.isShown && it.hasOnClickListeners() }.performClick()

    /** Taps gift [index] of the panel's open page (the first unlocked gift is selected when the panel opens). */
    private fun tapGift(activity: LiveRoomActivity, index: Int) =
        tap(views(activity.giftPanelDialog!!.binding.giftPager).filterIsInstance<RecyclerView>().first { it.isShown }.getChildAt(index))

    /**
     * Counts the requests the store recorded for the route of that API method.
     */
    private fun sendsTo(api: String, method: String) = store.requests.count { it.path == Routes.path(api, method) }

    @Test
    fun roomShowsItsHeaderAndToolBarAndReportsWatching() {
        val room = hostRoom("Night show")
        val activity = enter(room)
        val layer = activity.patternView!!
        // On failure the message lists the header texts found.
        assertTrue("header shows " + texts(layer), texts(layer).any { it.contains(host.nickname) })
        assertTrue(layer.binding.inputToolBar.binding.giftButton.isShown)
        // Watching is not reported right after entering.
        assertFalse(room.watching.contains(viewer.userId))
        // Advances the main clock 21 seconds; the room only reports watching after this wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        settleUntil { room.watching.contains(viewer.userId) }
        assertTrue(room.watching.contains(viewer.userId))
    }

    @Test
    fun chatPushesShowAsChatLines() {
        val room = hostRoom("Chatty")
        val activity = enter(room)
        val chat = activity.binding.chatPad.binding.chatRecyclerView
        // Sends one message of the given type from the host; using the command as clientIdentifier
        // keeps the two pushes' ids apart.
        fun push(command: String, type: Int, content: String) = server.pushes.toRoom(room.channelId, command, JSONObject().put("message", JSONArray().put(
            JSONObject().put("messageType", type).put("fromUserId", host.userId).put("clientIdentifier", command)
                .put("content", content).put("channelId", room.channelId))))
        push("onLiveChat", 301, "good evening all")
        settleUntil { texts(chat).any { it.contains("good evening all") } }
        // On failure the message gives the list's visibility, size and child and item counts, to
        // tell layout trouble from missing data.
        assertTrue("chat ${chat.isShown} ${chat.width}x${chat.height} ${chat.childCount}/${chat.adapter?.itemCount} " + texts(chat),
            texts(chat).any { it.contains("good evening all") })
        val lines = chat.adapter!!.itemCount
        push("onLiveChatEmoji", 305, "{#emoji:{\"url\":\"${server.url}/oss/smile.png\"}#}")
        // Emoji markup is sent as raw text; the list must gain exactly one item.
        settleUntil { chat.adapter!!.itemCount > lines }
        assertEquals(lines + 1, chat.adapter!!.itemCount)
        // The markup is rendered, not shown as text.
        assertFalse(texts(chat).any { it.contains("#emoji") })
    }

    @Test
    fun giftFromThePanelIsSentAndPaid() {
        val room = hostRoom("Gifts")
        store.addGift("rose", "Rose", 10)
        // Gift order on the page follows the order added, so index 1 is the car at 500.
        store.addGift("car", "Car", 500)
        val activity = enter(room, diamonds = 1000)
        activity.patternView!!.binding.inputToolBar.binding.giftButton.performClick()
        settle()
        assertTrue(activity.giftPanelDialog!!.isShowing)
        tapGift(activity, 1)
        // 1000 held minus the car's 500 leaves 500.
        settleUntil { store.balances[viewer.userId] == 500L }
        assertEquals(500L, store.balances[viewer.userId])
    }

    /** The panel's tab strip: tapping the second tab turns the pages to that tab's gifts. */
    @Test
    fun tappingAGiftTabShowsItsGifts() {
        val room = hostRoom("Tabs")
        store.addGift("rose", "Rose", 10)
        // The lucky tag gives the panel a second tab.
        store.addGift("clover", "Clover", 20).apply { tag = "lucky" }
        val activity = enter(room)
        activity.patternView!!.binding.inputToolBar.binding.giftButton.performClick()
        settle()
        val panel = activity.giftPanelDialog!!.binding
        // The tab is found by its text, lucky.
        views(panel.rvTabs).first { it is TextView && it.text == "lucky" }.performClick()
        // The pager turning to page 1 shows the tab switched pages.
        settleUntil { panel.giftPager.currentItem == 1 }
        assertEquals(1, panel.giftPager.currentItem)
    }

    @Test
    fun giftBeyondTheBalanceOpensRechargeInstead() {
        val room = hostRoom("Dear gifts")
        store.addGift("rose", "Rose", 10)
        store.addGift("car", "Car", 500)
        // 100 diamonds is less than the car's 500.
        val activity = enter(room, diamonds = 100)
        activity.patternView!!.binding.inputToolBar.binding.giftButton.performClick()
        settle()
        tapGift(activity, 1)
        settle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is DiamondRechargeDialogV2 })
        // No sendGifts request was made, so the check happens before any network call.
        assertEquals(0, sendsTo("com.fensara.live.biz.live.LiveApi", "sendGifts"))
        assertEquals(100L, store.balances[viewer.userId])
    }

    @Test
    fun anotherViewersGiftPlaysItsEffect() {
        val room = hostRoom("Effects")
        // The bytes of an SVGA file the app ships, stored where the gift's animation URL is
        // fetched from.
        store.uploads["castle.svga"] = File("src/main/assets/ming_live_gift_btn.svga").readBytes()
        val castle = store.addGift("castle", "Castle", 50).apply { animation = "${server.url}/oss/castle.svga" }
        val activity = enter(room)
        val gift = JSONObject().put("giftCode", castle.code).put("giftName", castle.name).put("price", castle.price).put("animation", castle.animation)
        // A combo push from the host with one of the castle gift, carrying its animation URL.
        server.pushes.toRoom(room.channelId, "onLiveGiftCombo", JSONObject()
            .put("linkUserData", JSONArray().put(JSONObject().put("userId", host.userId).put("nickname", host.nickname)))
            .put("message", JSONArray().put(JSONObject().put("channelId", room.channelId).put("fromUserId", host.userId)
                .put("contentObj", JSONObject().put("amount", 1).put("comboId", "c1").put("liveGiftVO", gift)))))
        // The SVGA view animating shows the effect file was fetched and played.
        settleUntil { activity.binding.svgGift.isAnimating }
        assertTrue(activity.binding.svgGift.isAnimating)
    }

    @Test
    fun hostAskingForAGiftPromptsAndTheViewerSendsIt() {
        val room = hostRoom("Wishes")
        // The host asks for 2 roses at 10 each, so sending costs 20.
        val rose = store.addGift("rose", "Rose", 10)
        enter(room, diamonds = 100)
        server.pushes.toRoom(room.channelId, "onAskGift", JSONObject().put("channelId", room.channelId).put("fromUserId", host.userId)
            .put("contentObj", JSONObject().put("amount", 2).put("tip", "A rose for me?").put("button", "Send")
                .put("gift", JSONObject().put("giftCode", rose.code).put("giftName", rose.name).put("price", rose.price))))
        settle()
        // The latest shown dialog must be the ask-gift prompt, or the cast fails.
        val prompt = ShadowDialog.getLatestDialog() as AskGiftNormalGiftDialog
        assertTrue(prompt.isShowing)
        val content = prompt.window!!.decorView
        assertTrue(texts(content).contains("A rose for me?"))
        // Taps the first clickable view from the Send text down, as a finger on the button does.
        tap(views(content).first { it is TextView && it.text.toString() == "Send" })
        // 100 held minus 2 × 10 leaves 80.
        settleUntil { store.balances[viewer.userId] == 80L }
        assertEquals(80L, store.balances[viewer.userId])
    }

    @Test
    fun aLuckyWinShowsAsABottomLabelWithTheDiamondsWon() {
        val room = hostRoom("Lucky")
        // A PNG that serves as the gift icon at its /oss URL.
        store.uploads["clover.png"] = File("src/main/res/drawable/ic_live_charming_value.png").readBytes()
        val activity = enter(room)
        server.pushes.toRoom(room.channelId, "onWinGift", JSONObject().put("message", JSONArray().put(JSONObject()
            .put("messageType", 125).put("channelId", room.channelId).put("content", "Mira won <diamonds> from <gift>")
            .put("contentObj", JSONObject().put("giftIcon", "${server.url}/oss/clover.png").put("diamondCount", 500)))))
        val labels = activity.binding.chatPad.binding.bottomLabelView
        settleUntil { texts(labels).any { it.contains("500") } }
        // The count is inserted after the diamonds token rather than in place of it.
        assertTrue(texts(labels).toString(), texts(labels).any { it.startsWith("Mira won <diamonds>500 from") })
    }

    /** A spin prize (onGameFloat) and a lucky win (onFloat) float over the room as banners, the prize first, then the win once the prize has shown. */
    @Test
    fun prizeAndLuckyWinFloatOverTheRoomOneAfterTheOther() {
        val room = hostRoom("Floats")
        store.uploads["prize.png"] = File("src/main/res/drawable/ic_live_charming_value.png").readBytes()
        val activity = enter(room)
        // Both banners show in this one notice view, so their order can be checked.
        val banners = activity.baseChatPadViewModel!!.luckGiftNoticeView!!
        val winner = JSONArray().put(JSONObject().put("userId", host.userId).put("nickname", host.nickname))
        // A prize of 3 from the Gold spin, sent first.
        server.pushes.toRoom(room.channelId, "onGameFloat", JSONObject().put("linkUserData", winner).put("message", JSONArray().put(JSONObject()
            .put("messageType", 124).put("channelId", room.channelId).put("contentObj", JSONObject().put("prizeCount", 3)
                .put("prizeImg", "${server.url}/oss/prize.png").put("prizeDiamond", 300).put("wheelCategoryName", "Gold")))))
        // A lucky win of 100 diamonds, sent right after, which must wait for the prize.
        server.pushes.toRoom(room.channelId, "onFloat", JSONObject().put("linkUserData", winner).put("message", JSONArray().put(JSONObject()
            .put("messageType", 108).put("fromUserId", host.userId).put("channelId", room.channelId).put("content", "lucky")
            .put("contentObj", JSONObject().put("luckWinList", JSONArray().put(JSONObject().put("winNumber", 10).put("giftCode", "rose").put("winPriceCount", 100)))))))
        settleUntil { texts(banners).any { it.contains("in the Gold Spin.") } }
        assertTrue(texts(banners).toString(), texts(banners).any { it.startsWith("${host.nickname} win") && it.contains("* 3 in the Gold Spin.") })
        // Advances the clock six seconds so the prize banner finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        settleUntil { texts(banners).any { it.contains("won 100 diamonds") } }
        assertTrue(texts(banners).toString(), texts(banners).any { it.contains("${host.nickname} won 100 diamonds") })
        // The prize banner is gone once the win shows.
        assertFalse(texts(banners).any { it.contains("Spin.") })
    }
}
