/*
 * Mutes or unmutes the PK opponent's remote audio through the RTC engine; enabled true unmutes.
 */
package com.live.stream

class RemoteAudioMuteAction(private val fragment: AnchorStreamFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // A missing or non-numeric agoraUid gives null, and then nothing is muted.
        val remoteUserId = fragment.pkViewModel.pkResult.value?.rightPlayerData?.userInfo?.agoraUid?.toIntOrNull()
        if (remoteUserId != null) {
            fragment.streamViewModel.livePlayer?.rtcEngine?.muteRemoteAudioStream(remoteUserId, !enabled)
        }
    }
}
