/*
 * Returns a callback that stores the selected seat count on the fragment.
 */
package com.fensara.live.biz.live.party.prepare

internal fun PartyRoomPrepareFragment.onSeatSelected(): (Int) -> Unit = {
    seatCount = it
}
