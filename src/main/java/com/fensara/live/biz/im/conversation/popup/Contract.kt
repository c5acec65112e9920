package com.fensara.live.biz.im.conversation.popup

import com.fensara.live.biz.gift.GiftAskModel
import com.fensara.live.biz.gift.GiftReceive
import com.fensara.live.biz.gift.GiftSend

/**
 * The in-room chat popup: the dialog shows gift asks and received gifts, the presenter sends gifts
 * to the peer.
 */
interface Contract {
    interface View {
        fun showGift(model: GiftAskModel)

        fun setContainerVisibility(visibility: Int)

        fun showFloatGift(receive: GiftReceive)
    }

    interface Presenter {
        fun onClickGiftSend(giftSend: GiftSend)

        fun onDestroy()
    }
}
