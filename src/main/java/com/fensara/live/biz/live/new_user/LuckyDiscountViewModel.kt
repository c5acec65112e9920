package com.fensara.live.biz.live.new_user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.network.handleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class LuckyDiscountViewModel : ViewModel() {
    val rewardInfoLiveData = MutableLiveData<LotteryGetRewardInfo?>()
    val rewardLiveData = MutableLiveData<LotteryGetReward?>()
    val countLiveData = MutableLiveData(1)
    var rewardListener: ((LotteryGetReward) -> Unit)? = null

    var isSending = false
    var liveRoomItem: SearchLiveRoomItem? = null


    /**
     * openDialog is stamped onto the fetched info, so observers can tell which caller triggered
     * the fetch.
     */
    fun fetchLotteryGetRewardInfo(openDialog: Boolean) {
        try {
            // This catch only sees exceptions thrown while launching; failures inside the
            // coroutine do not reach it.
            viewModelScope.launch(Dispatchers.IO) {
                val body =
                    "{\"queryDiscount\":\"true\"}".toRequestBody(null)

                val rsp = RetrofitManager.getRetrofit("https://api.videohub.example")
                    .create(LiveApi::class.java)
                    .fetchNewUserGift(AccountModel.getToken(), body)
                // The handlers assign LiveData.value, which requires the main thread, yet this
                // coroutine runs on Dispatchers.IO.
                rsp.handleResponse(success = {
                    val info = it?.lotteryGetRewardInfo
                    info?.openDialog = openDialog
                    rewardInfoLiveData.value = info
                }, failed = {
                    rewardInfoLiveData.value = null
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A null value signals failure to observers, the same as the failed branch.
            rewardInfoLiveData.value = null
        }
    }

    companion object {
        /**
         * Key is scoped per user id, so one account's flag does not apply to another.
         */
        fun getUsedDiscountKey(): String {
            return AccountModel.getUserId() + "_" + "isUsedDiscount"
        }
    }
}
