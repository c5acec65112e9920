/*
 * Opens the fragment's gift panel with 0, the click_gift_icon label and the given user id, which
 * may be null.
 */
package com.fensara.live.biz.live.party

internal class GiftIconClickAction(
    private val fragment: PartyRoomFragment,
) : (String?) -> Unit {
    override fun invoke(userId: String?) {
        fragment.showGiftPanel(
            0,
            "click_gift_icon",
            userId
        )
    }
}
