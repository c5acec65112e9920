package com.fensara.live.biz.live

import android.Manifest
import android.content.Intent
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A live room whose host streams it from their device (the host's engine is in the room's channel). */
fun hostRoom(server: StandInServer, title: String): Store.Room {
    val store = server.store
    val room = store.addRoom(store.addUser((900000 + store.users.size).toString(), "Host $title").apply { userType = 2 }, title)
    RtcEngine.create(RuntimeEnvironment.getApplication(), "host", object : IRtcEngineEventHandler() {})
        .joinChannelWithUserAccount("", room.channelId, room.ownerId)
    return room
}

/** Signs in as [identity] (its account readied by [prepare]), connects the live socket and loads the live strategy as Home does, and opens [room] as the fans list does. */
fun openFromFansList(server: StandInServer, room: Store.Room, identity: String = "test:viewer", prepare: (Store.User) -> Unit = {}): Pair<Store.User, Intent> {
    val viewer = startSignedIn(server, identity, prepare).first
    WebSocketService.getInstance().createConnection()
    LiveStrategyModel.getInstance().refreshStrategy(true, null)
    settle()
    OpenLiveRoomUtil.startLiveRoom(room.channelId, "Follower", null)
    settle()
    return viewer to (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("no room screen opened"))
}

/** Opens [room] as [openFromFansList] does and enters it with camera and microphone allowed; returns the viewer and the room screen. */
fun enterRoom(server: StandInServer, room: Store.Room, identity: String = "test:viewer", prepare: (Store.User) -> Unit = {}): Pair<Store.User, LiveRoomActivity> {
    val (viewer, intent) = openFromFansList(server, room, identity, prepare)
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    return viewer to Robolectric.buildActivity(LiveRoomActivity::class.java, intent).setup().get().also { settleInto(room, viewer) }
}

/** Runs the main looper until [viewer]'s socket has entered the live [room] (the room's pushes reach it from then on). */
fun settleInto(room: Store.Room, viewer: Store.User) {
    settle()
    settleUntil { viewer.userId in room.audience || !room.live }
}
