/*
 * Wraps the background purchase request for the background list.
 */
package com.fensara.live.biz.live.party.bg

import androidx.lifecycle.ViewModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.PartyBgInfo
import com.fensara.live.network.BaseResponse

class BgListViewModel : ViewModel() {

    /**
     * Both codes are non-null asserted, so a missing code throws before any request is sent.
     */
    suspend fun purchaseBg(
        info: PartyBgInfo,
        priceInfo: PartyBgInfo.PriceInfo
    ): Result<BaseResponse<Unit>> = LiveApiService.buyPartyBg(
        bg = info.code!!,
        currency = priceInfo.code!!,
    )

}
