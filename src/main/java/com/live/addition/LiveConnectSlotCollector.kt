/*
 * Marks the connect item views in ccvUserView that match an emitted slot. Only the pair's first
 * value is read.
 */
package com.live.addition

import com.fensara.live.biz.live.widget.connect.LiveConnectItemView
import kotlinx.coroutines.flow.FlowCollector

internal class LiveConnectSlotCollector(
    private val fragment: AnchorLiveAdditionFragment
) : FlowCollector<Pair<Int, Any?>> {

    // Updates every connect item view that matches the emitted slot
    override suspend fun emit(value: Pair<Int, Any?>) {
        val slot = value.first
        fragment.binding.apply {
            for (i in 0 until ccvUserView.childCount) {
                // Children that are not LiveConnectItemView are skipped.
                val item = ccvUserView.getChildAt(i) as? LiveConnectItemView ?: continue
                if (item.matchesUser(slot)) {
                    // Every matching item gets slot 1, whatever slot value was emitted.
                    item.setSlot(1)
                }
            }
        }
    }
}
