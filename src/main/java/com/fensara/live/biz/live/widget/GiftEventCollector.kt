/*
 * Receives values from the shared event flow, subtracts each from the free gift button's owned
 * count without going below zero, then refreshes the button.
 */
package com.fensara.live.biz.live.widget

import kotlinx.coroutines.flow.FlowCollector

public class GiftEventCollector(private val widget: InputToolBarWidget) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The value must be a Number, or the cast throws; e.g. owned 0 minus 1 gives -1, which is
        // stored as 0.
        val newGiftCount = widget.binding.freeGiftButton.info.ownedCount - (value as Number).toInt()
        widget.binding.freeGiftButton.info.ownedCount = if (newGiftCount < 0) 0 else newGiftCount
        widget.binding.freeGiftButton.refreshState()
    }
}
