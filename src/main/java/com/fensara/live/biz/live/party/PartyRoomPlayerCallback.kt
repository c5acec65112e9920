/*
 * Reacts to party-room player events. Joining the channel, remote video readiness and player
 * errors all rerun the fragment's join-or-room-info step, but only remote video readiness sets
 * isRoomJoined first.
 * Speaking updates stop the voice wave on matching seat views.
 */
package com.fensara.live.biz.live.party

import androidx.core.view.forEach
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.party.widget.PartySeatView

internal class PartyRoomPlayerCallback(private val fragment: PartyRoomFragment) : PartyRoomPlayerImpl.Callback {
    override fun onReady() {
        fragment.onJoinChannelOrGetRoomInfo()
    }

    override fun onRemoteVideoReady() {
        fragment.isRoomJoined = true
        fragment.onJoinChannelOrGetRoomInfo()
    }

    override fun onSpeakingChanged(uid: Int, speaking: Boolean) {
        // Only start-of-speaking events are handled; speaking false does nothing.
        if (!speaking) return
        fragment.binding.partyContainerView.forEach {
            if (it is PartySeatView) {
                val currentSpeakingUid = uid
                // uid 0 stands for the local user
                val isOwner = currentSpeakingUid == 0 && AccountModel.userId == it.data?.userInfo?.userId

                // A seat matches when uid 0 meets the signed-in account's seat, or when the uid
                // equals the seat's agoraUid narrowed from Long to Int. Children that are not seat
                // views are skipped.
                if (isOwner || currentSpeakingUid == (it.data?.userInfo?.agoraUid?.toLong()?.toInt())) {
                    it.voiceWave.start()
                }
            }
        }
    }

    override fun onError(msg: String?) {
        fragment.onJoinChannelOrGetRoomInfo()
    }
}
