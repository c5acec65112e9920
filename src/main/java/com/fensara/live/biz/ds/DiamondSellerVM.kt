/*
 * Loads data for a diamond seller screen and exposes it through LiveData fields that the UI
 * observes. getHomeInfo makes one authenticated call and publishes either the home response or an
 * error text. fetchTimeOptionsAndTabCount runs the time-option and tab-count calls concurrently
 * and waits for both before touching any cache. It then refreshes the timeOptions map and the
 * tabCounts map. All writes use value, so they happen on the coroutine dispatcher of
 * viewModelScope.
 */
package com.fensara.live.biz.ds

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DiamondSellerHomeResp
import com.fensara.live.biz.live.DiamondSellerTimeOptions
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.SellerTabCount
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.getErrorMessage
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class DiamondSellerVM : ViewModel() {

    val homeInfo = MutableLiveData<DiamondSellerHomeResp>()
    val errorMessage = MutableLiveData<String>()

    // 按 tabKey 缓存最新计数汇总
    val tabCounts = MutableLiveData<Map<String, SellerTabCount>>()

    // 时间选项缓存，按 tabKey 存储
    val timeOptions = HashMap<String, List<DiamondSellerTimeOptions>>()
    val hintMessage = MutableLiveData<String>()
    val timeOptionsLoaded = MutableLiveData<Boolean>()
    val needFillInfo = MutableLiveData<Boolean>()

    // A buyer's user id (or a sell page key) whose sell page the screen opens.
    val sellPayType = MutableLiveData<String>()

    val homeResp get() = homeInfo
    val timeOptionsMap get() = timeOptions
    val dateOptionsUpdated get() = timeOptionsLoaded
    val showBankInfoTip get() = needFillInfo
    val transferRequest get() = sellPayType

    /**
     * 并行拉取 Tab 计数和时间选项，结果写入各自缓存。
     */
    fun fetchTimeOptionsAndTabCount(keys: List<String>) {
        viewModelScope.launch {
            try {
                val timeRequest = viewModelScope.async {
                    RetrofitManager.instance
                        .getRetrofit(LiveApiService.HOST)
                        .create(LiveApi::class.java)
                        .getTimeOptions(AccountModel.instance.token())
                }

                // Every requested key is stamped with this one time, taken before the request
                // starts.
                val tabTs = System.currentTimeMillis()
                val tabRequest = viewModelScope.async {
                    // For keys ["a","b"] and time T the body is
                    // {"tabKey2Timestamp":{"a":T,"b":T}}.
                    val tabKey2Timestamp = keys.associateWith { tabTs }.let { GsonHolder.gson.toJson(mapOf("tabKey2Timestamp" to it)) }.toRequestBody()

                    RetrofitManager.instance
                        .getRetrofit(LiveApiService.HOST)
                        .create(LiveApi::class.java)
                        .getTabCounts(AccountModel.instance.token(), tabKey2Timestamp)
                }

                // If either call throws, awaitAll rethrows, the catch swallows it, and neither
                // cache changes.
                awaitAll(timeRequest, tabRequest)

                // 处理时间选项结果
                val timeResp = timeRequest.await()
                // If data or key2options is null, or the call is not a success, the previous
                // options stay in place.
                timeResp.data?.key2options?.let { keyOptions ->
                    if (timeResp.isSuccess) {
                        // Clearing before putAll replaces the whole cache, so keys missing from
                        // the new response are dropped.
                        timeOptions.clear()
                        timeOptions.putAll(keyOptions)
                        // Only true is ever posted here.
                        timeOptionsLoaded.value = true
                    }
                }

                // 处理 Tab 计数结果
                val tabResp = tabRequest.await()
                tabResp.data?.key2Info?.let { tabKey2Info ->
                    if (tabResp.isSuccess) {
                        tabCounts.value = tabKey2Info
                    }
                }
            } catch (throwable: Throwable) {
                // 失败时静默忽略
            }
        }
    }

    fun getHomeInfo() {
        viewModelScope.launch {
            try {
                val response = RetrofitManager.instance
                    .getRetrofit(LiveApiService.HOST)
                    .create(LiveApi::class.java)
                    .getHomeInfo(AccountModel.instance.token())

                if (response.isSuccess && response.data != null) {
                    homeInfo.value = response.data
                    // Only an explicit true counts; a null flag becomes false.
                    needFillInfo.value = response.data?.needFillInfo == true
                } else {
                    // Covers both a failed status and a successful response with null data.
                    errorMessage.value = response.getErrorMessage()
                }
            } catch (throwable: Throwable) {
                // Thrown errors, such as network or parsing failures, get a generic localized
                // message instead of the server's.
                errorMessage.value = StringsHelper.getString("error")
            }
        }
    }
}
