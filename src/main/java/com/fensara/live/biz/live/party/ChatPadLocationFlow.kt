/*
 * Sends a pair on every layout change of the fragment's root view. The first value is the bottom
 * bar group's window y, and the second is partyFramelayout's top within its parent. The listener
 * is attached when collection starts and detached when the flow closes.
 */
package com.fensara.live.biz.live.party

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ChatPadLocationFlow(private val partyFragment: PartyRoomFragment) : suspend (ProducerScope<Pair<Int, Int>>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Pair<Int, Int>>) {
        // One array is reused by every callback, and only index 1, the y coordinate, is read.
        val location = IntArray(2)
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                //底部控件父容器
                partyFragment.binding.partyContainerView.getLocationInWindow(location)
                // trySend does not suspend, so it can be called from this UI callback; its result
                // is ignored.
                scope.trySend(location[1] to partyFragment.binding.patternContainer.top)
            }
        }
        partyFragment.binding.root.addOnLayoutChangeListener(listener)
        scope.awaitClose {
            partyFragment.binding.root.removeOnLayoutChangeListener(listener)
        }
    }
}
