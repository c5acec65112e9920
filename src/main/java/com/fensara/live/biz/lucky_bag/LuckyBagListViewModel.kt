/*
 * Claims a lucky bag for the signed-in user and exposes the outcome through state flows.
 * receiveLuckyBag posts the bag id as a JSON body with the account token and shows the server's
 * error on failure. On success it first awaits the caller's list refresh, then publishes the
 * response data and shows a success toast.
 */
package com.fensara.live.biz.lucky_bag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.LoadingTask
import com.fensara.live.strings.StringKey
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMsg
import com.fensara.live.utils.getString
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class LuckyBagListViewModel : ViewModel() {
    val luckyBagList = MutableStateFlow<List<LuckyBagInfoModel>>(listOf())
    /**
     * Null until a claim succeeds, then holds the returned response data.
     */
    val luckyBagDetail = MutableStateFlow<LuckyBagInfoResp?>(null)

    fun receiveLuckyBag(
        luckyBagId: String,
        updateList: suspend () -> Unit
    ) {
        viewModelScope.launch {
            // Thrown failures reach onError, which only prints the stack trace, so no toast
            // appears for them.
            LoadingTask.runTask(block = {
                val body = GsonHolder.gson.toJson(hashMapOf<String, String>().apply {
                    put("luckyBagId", luckyBagId)
                }).toRequestBody()
                val response = RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java)
                    .receiveLuckyBag(AccountModel.getToken(), body)
                if (!response.isSuccess()) {
                    ToastUtils.showToast(response.errorMsg())
                } else {
                    // Refresh the list before showing the received result
                    updateList()
                    // Set only after updateList returns, so a slow refresh delays the result.
                    luckyBagDetail.value = response.data
                    ToastUtils.showToast(getString(StringKey.success))
                }
            }, onError = { it.printStackTrace() })
        }
    }
}
