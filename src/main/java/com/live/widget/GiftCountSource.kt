/*
 * Emits the anchor's current ask-gift count once per subscription, for the gift button's red dot
 * poll; GiftCallback completes the stream after the reply or on error.
 */
package com.live.widget

import com.fensara.live.network.BaseResponse
import com.live.web.AnchorLiveApiService
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object GiftCountSource : ObservableOnSubscribe<BaseResponse<Int>> {
    override fun subscribe(emitter: ObservableEmitter<BaseResponse<Int>>) {
        AnchorLiveApiService.getCanAskCount(GiftCallback(emitter))
    }
}
