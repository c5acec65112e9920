/*
 * Lazy list content lambda that adds exactly one item to the scope, built by VoiceCallItemContent from
 * the provider and the observed CallChatTaskResp state.
 */
package com.live.anchor_task.south_asia.adapter.provider

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.fensara.live.biz.live.CallChatTaskResp

internal class ContentViewLazyListBuilder(
    private val provider: VoiceCallProvider,
    private val data: State<CallChatTaskResp?>
) : Function1<LazyListScope, Unit> {
    override fun invoke(element: LazyListScope) {
        element.item { VoiceCallItemContent(provider, data).invoke(this) }
    }
}
