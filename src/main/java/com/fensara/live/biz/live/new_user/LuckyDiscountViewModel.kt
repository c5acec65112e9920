/*
 * Drives the lucky discount flow in a live room by loading the user's discounted rewards and
 * sending a chosen one as a gift. Fetched info goes to rewardInfoLiveData, or null on any failure.
 * A send builds one SendGiftReq from the reward and liveRoomItem, then the top-level
 * sendLotteryGift clears isSending and publishes the outcome on rewardLiveData. Set liveRoomItem
 * before sending.
 */
package com.fensara.live.biz.live.new_user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.SendGiftReq
import com.fensara.live.utils.generateUuid
import com.fensara.live.network.handleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class LuckyDiscountViewModel : ViewModel() {
    val rewardInfoLiveData = MutableLiveData<LotteryGetRewardInfo?>()
    val rewardLiveData = MutableLiveData<LotteryGetReward?>()
    val countLiveData = MutableLiveData(1)
    var rewardListener: ((LotteryGetReward) -> Unit)? = null

    /**
     * Stops overlapping sends; it is set here and cleared only by the top-level sendLotteryGift
     * once the response is handled.
     */
    var isSending = false
    /**
     * Gives the channelId and the receiver id; if it is null, both request fields are null.
     */
    var liveRoomItem: SearchLiveRoomItem? = null


    fun fetchLotteryGetRewardInfo(openDialog: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // This catch sees failures inside the coroutine, such as network errors.
            try {
                val body =
                    "{\"queryDiscount\":\"true\"}".toRequestBody(null)

                val rsp = RetrofitManager.getRetrofit(LiveApiService.HOST)
                    .create(LiveApi::class.java)
                    .fetchNewUserGift(AccountModel.getToken(), body)
                // The coroutine runs on Dispatchers.IO, so the results are posted to the main thread.
                rsp.handleResponse({
                    val info = it?.lotteryGetRewardInfo
                    // Stamped onto the response object so observers know whether to open the
                    // dialog; skipped when info is null.
                    info?.openDialog = openDialog
                    rewardInfoLiveData.postValue(info)
                }, {
                    rewardInfoLiveData.postValue(null)
                })
            } catch (e: Exception) {
                e.printStackTrace()
                rewardInfoLiveData.postValue(null)
            }
        }
    }

    /**
     * Sends the chosen discounted gift to the host of the current room; ignored while an earlier
     * send is still running. The result arrives through rewardLiveData.
     */
    fun sendLotteryGift(reward: LotteryGetReward) {
        if (isSending) return
        isSending = true
        val req = SendGiftReq()
        req.comboId = generateUuid()
        req.comboState = true
        // Prefers the nested gift's code and falls back to rewardCode when the gift or its code is
        // null.
        req.giftCode = reward.searchLiveGiftResp?.giftCode ?: reward.rewardCode
        req.channelId = liveRoomItem?.channelId
        req.fromUserId = AccountModel.getFromUserId()
        req.toUserId = liveRoomItem?.broadcasterInfo?.userId
        req.step = 1
        req.amount = 1
        req.lastComboTime = System.currentTimeMillis()
        req.source = 1
        // No dispatcher is given, so this runs on the main thread, which lets the callee assign
        // LiveData values directly.
        viewModelScope.launch {
            sendLotteryGift(req, this@LuckyDiscountViewModel, reward)
        }
    }

    companion object {
        /**
         * Per-user key; for example, user id 42 gives "42_isUsedDiscount".
         */
        fun getUsedDiscountKey(): String {
            return AccountModel.getUserId() + "_" + "isUsedDiscount"
        }
    }
}
