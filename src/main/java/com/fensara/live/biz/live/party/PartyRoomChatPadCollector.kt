/*
 * Feeds the chat pad from two deduplicated flows, merged by combineBlock and applied by
 * collectBlock to the list and expand icon.
 */
package com.fensara.live.biz.live.party

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.callbackFlow

suspend fun PartyRoomFragment.collectChatPad() {
    val rvChatPad = binding.chatPad.binding.rvChatPad
    val ivExpand = binding.chatPadExpandCollapse

    val clicksFlow = callbackFlow {
        ChatPadExpandFlow(ivExpand)(this)
    }
    // combine waits until both flows have emitted once, then re-emits on a change from either.
    combine(
        callbackFlow { ChatPadLocationFlow(this@collectChatPad)(this) }.distinctUntilChanged(),
        clicksFlow.distinctUntilChanged(),
    ) { expandFlow, clicks ->
        ChatPadLocationExpandCombine()(expandFlow, clicks)

    }.collectLatest {
        // collectLatest cancels an unfinished layout pass as soon as a newer combined value
        // arrives.
        ChatPadResize(ivExpand, rvChatPad)(it)
    }
}
