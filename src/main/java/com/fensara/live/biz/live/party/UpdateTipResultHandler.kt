/*
 * Finishes the live with code 5 and false, whatever result arrives.
 */
package com.fensara.live.biz.live.party

internal class UpdateTipResultHandler(private val fragment: PartyRoomFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        fragment.finishLive(5, false)
    }
}
