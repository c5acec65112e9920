/*
 * Zero-argument callback that forwards to the fragment's onCloseBtnClick.
 */
package com.fensara.live.biz.live.party

internal class CloseButtonClickAction(
    private val receiver: PartyRoomFragment,
) : Function0<Unit> {
    override fun invoke() {
        receiver.onCloseBtnClick()
    }
}
