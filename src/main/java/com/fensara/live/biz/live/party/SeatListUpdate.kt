/*
 * Flags joining hints on an incoming seat list, publishes it, then brings the player's local and
 * remote audio in line with who sits where. Seated users are gathered into joinedUserIds first, so
 * the later pass over the previous list mutes only those who left. A 1 or 0 on seatEventFlow
 * reports whether the current user holds a seat.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.PartySeatInfo

/**
 * 座位列表更新：刷新视图，并同步上麦/下麦用户的音频状态
 */
internal suspend fun seatListUpdate(newData: List<PartySeatInfo>) {
    // While pendingSequence is set, the seat at that index is flagged joining only if it is still
    // empty; an index outside the list does nothing.
    if (PartyRoomManager.pendingSequence != null) {
        newData.getOrNull(PartyRoomManager.pendingSequence!!)?.apply {
            if (userInfo == null) {
                isJoining = true
            }
        }
    } else if (PartyRoomManager.seatJoining) {
        // Keeps the first empty, unlocked seat index, but finding the current user anywhere clears
        // it and seatJoining. For example, [empty, self] gives no guide.
        var hasOnSeat = -1
        for ((index, partySeatInfo) in newData.withIndex()) {
            if (partySeatInfo.userInfo?.userId == AccountModel.getUserId()) {
                PartyRoomManager.seatJoining = false
                hasOnSeat = -1
                break
            } else if (partySeatInfo.userInfo == null
                && !partySeatInfo.locked && hasOnSeat == -1
            ) {
                hasOnSeat = index
            }
        }
        if (hasOnSeat != -1) {
            newData[hasOnSeat].showGuide = true
        }
    }

    // Read before the emit, so this is the previous list used for change detection and leave
    // handling.
    val oldData = PartyRoomManager.seatListState.value
    //更新视图
    PartyRoomManager.seatListState.emit(newData)

    // With no player, the list is still published but no audio is touched.
    val player = PartyRoomManager.player ?: return

    //有人上麦
    PartyRoomManager.joinedUserIds.clear()
    var hasOnSeat = 0
    //开麦的人如果是自己，那就只需要开启本地音频,否则需要调用muteRemoteAudioStream取消静音远端音频
    newData.forEach { seatInfo ->
        val userInfo = seatInfo.userInfo ?: return@forEach
        userInfo.userId?.apply {
            PartyRoomManager.joinedUserIds.add(this)
        }
        val isSelfSpeaker =
            userInfo.userId == AccountModel.getUserId()

        val enableAudio = seatInfo.enableAudio()
        // Null when the user had no seat in the previous list, which counts as a change below.
        val isOnSeatChange = oldData.firstOrNull {
            userInfo.userId == it.userInfo?.userId
        }
        val remoteAgoraUid = userInfo.agoraUid?.toLong()?.toInt()
        // Audio calls run only when something audio-related changed, so unchanged seats do not
        // re-toggle the engine on every refresh.
        if (remoteAgoraUid != null && (
                    isOnSeatChange == null
                            || isOnSeatChange.mute != seatInfo.mute
                            || isOnSeatChange.audio?.open != seatInfo.audio?.open
                            || isOnSeatChange.userInfo?.agoraUid != userInfo.agoraUid
                    )
        ) {
            if (enableAudio && isSelfSpeaker) {
                player.applyLocalAudio(true)
            } else if (enableAudio) {
                if (!player.released) {
                    player.rtcEngine?.muteRemoteAudioStream(remoteAgoraUid, false)
                }
            } else if (!enableAudio && isSelfSpeaker) {
                if (!seatInfo.mute) {
                    if (PartyRoomManager.lastAudioOpen == true) {
                        //上一次是开麦状态，需要恢复开麦状态
                        player.applyLocalAudio(false)
                    } else {
                        //上一次是静音状态，需要维持静音状态
                        player.disableLocalAudio()
                    }
                } else {
                    player.disableLocalAudio()
                }
            } else if (seatInfo.mute) {
                //静音
                player.rtcEngine?.muteRemoteAudioStream(remoteAgoraUid, true)
            }
        }
        if (isSelfSpeaker) {
            hasOnSeat = 1
        }
    }
    // Emits only when the value differs from the latest replayed one, so repeated lists with the
    // same occupancy send no duplicate events.
    if (PartyRoomManager.seatEventFlow.replayCache.lastOrNull() != hasOnSeat) {
        PartyRoomManager.seatEventFlow.emit(hasOnSeat)
    }
    //下麦的人，需要禁用本地或者远端用户的音频
    if (oldData != newData) {
        // Anyone in the old list but missing from joinedUserIds has left. Their audio is shut off,
        // and for the current user lastAudioOpen is also cleared.
        oldData.forEach { seatInfo ->
            val userInfo = seatInfo.userInfo ?: return@forEach
            if (PartyRoomManager.joinedUserIds.contains(userInfo.userId)) {
                return@forEach
            }
            if (userInfo.userId == AccountModel.getUserId()) {
                PartyRoomManager.lastAudioOpen = null
                player.disableLocalAudio()
            } else {
                val remoteAgoraUid = userInfo.agoraUid?.toLong()?.toInt()
                        ?: return@forEach
                player.rtcEngine?.muteRemoteAudioStream(remoteAgoraUid, true)
            }
        }
    }
}
