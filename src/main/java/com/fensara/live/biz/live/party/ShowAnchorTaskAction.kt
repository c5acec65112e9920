/*
 * Callable that opens the fragment's anchor task dialog when invoked.
 */
package com.fensara.live.biz.live.party

class ShowAnchorTaskAction(private val fragment: PartyRoomFragment) : () -> Unit {
    override fun invoke() {
        fragment.showAnchorTaskDialog()
    }
}
