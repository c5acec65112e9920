/*
 * Producer extension that registers a layout-change listener on the seat container and keeps it
 * attached until the channel closes, then removes it.
 */
package com.fensara.live.biz.live.party

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<View>.observeLayoutChanges(fragment:PartyRoomFragment) {
    val layoutChangeListener=LayoutChangeListener(this)
    fragment.binding.seatContainer.addOnLayoutChangeListener(layoutChangeListener)
    awaitClose {
        fragment.binding.seatContainer.removeOnLayoutChangeListener(layoutChangeListener)
    }

}
