/*
 * Passes a user id to the fragment's showGiftPanel, along with the fixed arguments 0 and
 * "click_gift_icon".
 */
package com.fensara.live.biz.live.party

internal class GiftPanelCallback(
    private val fragment: PartyRoomFragment,
) : (String?) -> Unit {
    override fun invoke(userId: String?) {
        fragment.showGiftPanel(0, "click_gift_icon", userId)
    }
}
