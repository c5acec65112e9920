/*
 * Requests the new-user raffle ticket reward from the live API on a background coroutine and
 * publishes it through raffleTicketsLiveData, or null on any failure. The caller's openDialog flag
 * is attached to the reward before it is posted.
 */
package com.fensara.live.biz.live.new_user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.handleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class LuckyTicketViewModel : ViewModel() {

    val raffleTicketsLiveData = MutableLiveData<RaffleTicketsReward?>()

    companion object {
        // Builds a per-account key from the current uid; for example, uid 42 gives
        // "42_isUsedFreeTicket".
        fun getUsedFreeTicketKey(): String = "${AccountModel.getUid()}_isUsedFreeTicket"
    }

    fun fetchRaffleTicketsReward(openDialog: Boolean) {
        try {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                // The body asks the endpoint to include raffle ticket data, and the null media
                // type sends it with no Content-Type.
                val params = "{\"queryNewUserGuildRaffleTickets\":\"true\"}"
                    .toRequestBody(null)
                val api = RetrofitManager.getRetrofit(LiveApiService.HOST)
                    .create(LiveApi::class.java)
                val response = api.fetchNewUserGift(AccountModel.getToken(), params)
                response.handleResponse({
                    // Mutates the returned reward so it carries the caller's openDialog choice; a
                    // missing body or reward posts null instead.
                    val rewardInfo = it?.raffleTicketsReward?.apply { this.openDialog = openDialog }
                    // postValue is required here because this runs on an IO thread, not the main
                    // thread.
                    raffleTicketsLiveData.postValue(rewardInfo)
                }, {
                    raffleTicketsLiveData.postValue(null)
                })
                } catch (e: Exception) {
                    e.printStackTrace()
                    raffleTicketsLiveData.postValue(null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Covers failures while launching, so the value is set directly on the calling thread.
            raffleTicketsLiveData.value = null
        }
    }
}
