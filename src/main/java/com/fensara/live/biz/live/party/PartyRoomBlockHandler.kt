/*
 * Handles a party room block message by republishing it through EventCenter's block subject, then
 * signalling the fragment's exit flow.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.lifecycleScope
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.live.PartyRoomBlockMsg
import kotlinx.coroutines.launch

class PartyRoomBlockHandler(private val fragment: PartyRoomFragment) : (PartyRoomBlockMsg) -> Unit {
        override fun invoke(msg: PartyRoomBlockMsg) {
            EventCenter.partyRoomBlockRelay.accept(msg)
            // emit suspends, so it runs in a coroutine tied to the fragment's lifecycle.
            fragment.lifecycleScope.launch {
                fragment.exitFlow.emit(Unit)
            }
        }
}
