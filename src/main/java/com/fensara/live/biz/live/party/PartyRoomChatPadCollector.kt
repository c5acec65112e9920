/*
 * Feeds the chat pad from two deduplicated flows, merged by combineBlock and applied by
 * collectBlock to the list and expand icon.
 */
package com.fensara.live.biz.live.party

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

suspend fun PartyRoomFragment.collectChatPad() {
    val rvChatPad = binding.chatPad.binding.rvChatPad
    val ivExpand = binding.ivChatpadExpandCollapse

    val clicksFlow = flow {
        expandFlowBlock(ivExpand)
    }
    // combine waits until both flows have emitted once, then re-emits on a change from either.
    combine(
        flow { locationFlowBlock(this@collectChatPad) }.distinctUntilChanged(),
        clicksFlow.distinctUntilChanged(),
    ) { expandFlow, clicks ->
        combineBlock(expandFlow, clicks )

    }.collectLatest {
        // collectLatest cancels an unfinished collectBlock as soon as a newer combined value
        // arrives.
        collectBlock(ivExpand,rvChatPad, it)
    }
}
