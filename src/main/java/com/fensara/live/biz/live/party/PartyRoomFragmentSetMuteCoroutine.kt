package com.fensara.live.biz.live.party

/**
 * Suspends while it passes the fragment's current mute flag to the party room manager.
 */
internal class PartyRoomFragmentSetMuteCoroutine(private val fragment: PartyRoomFragment) {
    suspend fun execute() {
        PartyRoomManager.instance.setMute(fragment.isMuteOpen)
    }
}
