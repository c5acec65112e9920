/*
 * Suspends while passing every emitted seat list to a PartySeatListCollector for this fragment.
 */
package com.fensara.live.biz.live.party

suspend fun PartyRoomFragment.observeSeatList() {
    PartyRoomManager.instance.seatList.collect(PartySeatListCollector(this))
}
