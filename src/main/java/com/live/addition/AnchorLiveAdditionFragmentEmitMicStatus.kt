/*
 * Emits the remote audio mic status, or null if absent, into micStatusFlow.
 */
package com.live.addition

internal suspend fun emitMicStatus(fragment: AnchorLiveAdditionFragment) {
    fragment.streamViewModel.micStatusFlow.emit(
        fragment.liveRoomViewModel.roomInfo.value?.data?.micStatus
    )
}
