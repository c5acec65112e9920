/*
 * Opens the fragment's gift panel at index 0 with the "user_task" source and no extra data.
 */
package com.fensara.live.biz.live.party

internal class OpenUserTaskGiftPanelAction(private val fragment: PartyRoomFragment) : () -> Unit {
    override fun invoke() {
        fragment.showGiftPanel(0, "user_task", null)
    }
}
