/*
 * Drives room music end to end in a party room. The strategy switches are set, PartyRoomManager
 * creates a player and joins the room's channel, and a fake MediaStore provider supplies one local
 * track. On RoomMusicActivity, the add page (tag "music_manager") lists that track, and a tap puts
 * it in RoomMusicController's play list. Back returns to the room's list (tag "music_list"), where
 * a tap makes it the current audio and starts playback. The channel is joined and settled before
 * the screen opens, and left at the end.
 */
package com.fensara.live.biz.live.music

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.live.party.PartyRoomManager
import com.fensara.live.biz.live.party.PartyRoomPlayerImpl
import com.fensara.live.biz.live.party.music.RoomMusicActivity
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.mingu.live.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
class RoomMusicControllerTest {
    /**
     * A JUnit rule field: each test method runs on a new instance of this class, so each test gets
     * its own server and store.
     */
    @get:Rule val server = StandInServer()

    /**
     * In a party room with room music and audio mixing on (strategy switches), the host picks a track of the device's
     * music on the room music screen's add page, then taps it in the room's list: the room's engine mixes it in.
     */
    @Test
    fun hostPlaysALocalTrackIntoTheRoom() {
        val (user, _) = startSignedIn(server, "google:music")
        val room = server.store.addRoom(user, "party", mode = "party")
        // Set directly on LiveStrategyModel instead of through a strategy load from the server.
        LiveStrategyModel.isMusicEnabled = true
        LiveStrategyModel.isAudioMixingEnabled = true
        // The callbacks do nothing here: this test checks the music controller, not the player's
        // join events. The second argument is null.
        PartyRoomManager.initPlayer(object : PartyRoomPlayerImpl.Callback {
            override fun onSpeakingChanged(uid: Int, speaking: Boolean) {}
            override fun onReady() {}
            override fun onRemoteVideoReady() {}
            override fun onError(msg: String?) {}
        }, null)
        // The same call as in PartyRoomManagerTest: the room's channel id twice and a fixed token
        // string.
        PartyRoomManager.joinChannel(room.channelId, room.channelId, "rtc-token")
        // Lets the join's asynchronous work finish before the music screen is built.
        settle()

        // The device's music as its media store lists it.
        val file = File.createTempFile("track", ".mp3")
        // Every query gets the same single row, whatever its URI, projection or selection. So the
        // add page sees exactly one track, whose _data path is the temp file.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
                MatrixCursor(arrayOf("_data", "title", "duration")).apply { addRow(arrayOf<Any>(file.path, "Track one", 180000)) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        // Granted before the screen is built, so the permission is already held when the add page
        // reads the media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val screen = Robolectric.buildActivity(RoomMusicActivity::class.java).setup().get()
        // Finds row 0 of a page's list by the page fragment's tag. The !! calls fail the test if
        // the page is not added or the row is not bound yet.
        fun firstRow(page: String) = screen.supportFragmentManager.findFragmentByTag(page)!!.requireView()
            .findViewById<RecyclerView>(R.id.rv_list).findViewHolderForAdapterPosition(0)!!.itemView
        screen.findViewById<View>(R.id.tv_add).performClick()
        // The title appears only after the asynchronous media query has filled the add page.
        settleUntil { "Track one" in screenTexts() }
        firstRow("music_manager").performClick()
        settle()
        // The controller exists by now; !! fails the test if the tap never created it.
        val music = RoomMusicController.getInstance()!!
        // The tap added exactly one entry, the temp file's path.
        assertEquals(listOf(file.path), music.playList.map { it.path })

        // Back leaves the add page and shows the room's list page, which the next lookup finds by
        // its tag.
        screen.onBackPressed()
        settle()
        firstRow("music_list").performClick()
        settle()
        // The tapped list row is now the current audio, and the controller reports that it is
        // playing.
        assertEquals(file.path, music.currentAudioFlow.value?.path)
        assertTrue(music.isPlaying())
        // Leaves the channel so the manager's player does not carry into later tests.
        PartyRoomManager.leaveChannel()
    }
}
