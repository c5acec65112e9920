/*
 * Emits the remote audio mic status, or null if absent, into micStatusFlow.
 */
package com.live.addition

private suspend fun initEvent25(fragment: AnchorLiveAdditionFragment) {
    fragment.getStreamViewModel().micStatusFlow.emit(
        fragment.getLiveRoomViewModel().remoteAudioFlow.value?.data?.micStatus
    )
}
