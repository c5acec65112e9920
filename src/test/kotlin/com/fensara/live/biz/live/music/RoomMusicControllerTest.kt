package com.fensara.live.biz.live.music

import com.fensara.live.biz.live.party.PartyRoomManager
import com.fensara.live.biz.live.party.PartyRoomPlayerImpl
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomMusicControllerTest {
    @get:Rule val server = StandInServer()

    /** In a party room with room music and audio mixing on (strategy switches), the host adds a local track and plays it: the room's engine mixes it in. */
    @Test
    fun hostPlaysALocalTrackIntoTheRoom() {
        val (user, _) = startSignedIn(server, "google:music")
        val room = server.store.addRoom(user, "party", mode = "party")
        LiveStrategyModel.isMusicEnabled = true
        LiveStrategyModel.isAudioMixingEnabled = true
        PartyRoomManager.initPlayer(object : PartyRoomPlayerImpl.Callback {
            override fun onSpeakingChanged(uid: Int, speaking: Boolean) {}
            override fun onReady() {}
            override fun onRemoteVideoReady() {}
            override fun onError(msg: String?) {}
        }, null)
        PartyRoomManager.joinChannel(room.channelId, room.channelId, "rtc-token")
        settle()

        val music = RoomMusicController.getInstance()!!
        val track = RoomLocalAudio(File.createTempFile("track", ".mp3").path, "Track one", 180)
        music.addAudio(track)
        music.playAudio(track)
        settle()
        assertEquals(track, music.currentAudioFlow.value)
        assertTrue(music.isPlaying())
        PartyRoomManager.leaveChannel()
    }
}
