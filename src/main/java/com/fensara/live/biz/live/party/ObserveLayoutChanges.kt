/*
 * Producer extension that registers a layout-change listener on the seat container and keeps it
 * attached until the channel closes, then removes it.
 */
package com.fensara.live.biz.live.party

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<View>.observeLayoutChanges(fragment:PartyRoomFragment) {
    val layoutChangeListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> trySend(v) }
    fragment.binding.partyContainerView.addOnLayoutChangeListener(layoutChangeListener)
    awaitClose {
        fragment.binding.partyContainerView.removeOnLayoutChangeListener(layoutChangeListener)
    }

}
