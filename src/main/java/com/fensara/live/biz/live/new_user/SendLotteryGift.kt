/*
 * Sends a single gift request as a JSON array and reports the result back into
 * LuckyDiscountViewModel.
 */
package com.fensara.live.biz.live.new_user

import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.SendGiftReq
import com.fensara.live.network.handleResponse
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun sendLotteryGift(
    endAgrs: SendGiftReq,
    model: LuckyDiscountViewModel,
    lotteryGetReward: LotteryGetReward
) {
    // The API takes a list, so the single request is wrapped before it is serialized.
    val body = GsonHolder.gson.toJson(listOf(endAgrs))
    RetrofitManager.getRetrofit(LiveApiService.HOST)
        .create(LiveApi::class.java)
        .sendGiftsSuspend(AccountModel.getToken(), body.toRequestBody(null))
        .handleResponse({
            model.isSending = false
            // A successful call with a null or empty payload gives resultCode 1, and a non-empty
            // payload gives 0.
            if (it.isNullOrEmpty()) {
                lotteryGetReward.resultCode = 1
                model.rewardLiveData.value = lotteryGetReward
            } else {
                lotteryGetReward.resultCode = 0
                model.rewardLiveData.value = lotteryGetReward
            }
        }, {
            // The error path gives resultCode 2; isSending is cleared on both paths so another
            // send can start.
            model.isSending = false
            lotteryGetReward.resultCode = 2
            model.rewardLiveData.value = lotteryGetReward
        })
}
