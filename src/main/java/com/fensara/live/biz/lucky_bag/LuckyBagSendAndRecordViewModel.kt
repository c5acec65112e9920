/*
 * Holds the state for the lucky bag send-and-record screen as state flows the UI collects: the
 * current page, the loaded config, the send result and the channel's bag list. fetchLuckyBagConfig
 * and sendLuckyBag run in viewModelScope and write their outcome into configState or sendState as
 * a Result with a ResultCode. A successful send first refetches the channel list through
 * fetchLuckyBagList, so recordList is updated before sendState reports success. The two paged
 * record flows are built lazily on first access and cached in viewModelScope, so they last as long
 * as the ViewModel.
 */
package com.fensara.live.biz.lucky_bag

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccessful

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 礼包页面-发送和记录-ViewModel
 */
class LuckyBagSendAndRecordViewModel : ViewModel() {

    /**
     * 当前页面
     */
    val pageType = MutableStateFlow(PageType.SEND)

    /**
     * 发送类型标题
     */
    val titles = LuckyBagSendType.values().mapTo(arrayListOf()) {
        // Built once at construction, in the declaration order of LuckyBagSendType.values().
        it.title
    }

    /**
     * 选择礼包类型
     */
    var selectedIndex: Int = 0

    /**
     * 配置拉取状态
     */
    val configState = MutableStateFlow(Result<LuckyBagConfigResp>(null, ResultCode.Loading))

    /**
     * 礼包发送状态
     */
    val sendState = MutableStateFlow(Result<LuckyBagInfoResp>(null, ResultCode.Null))

    /**
     * 已选择礼物
     */
    val selectedInfo = MutableStateFlow<LuckyBagInfoResp?>(null)

    /**
     * 礼包列表
     */
    val recordList = MutableStateFlow<List<LuckyBagInfoResp>>(listOf())

    /**
     * 刷新列表的时间间隔
     */
    val refreshInterval: Long = 10L

    /**
     * 礼包金额配置
     */
    val amountFlow = MutableStateFlow(0)

    /**
     * 礼包数量配置
     */
    val quantityFlow = MutableStateFlow(0)

    /**
     * 礼包类型配置
     */
    val typeFlow = MutableStateFlow(0)

    /**
     * 礼包倒计时(秒)
     */
    val countdownFlow = MutableStateFlow(0)

    // The send page's selections under the names its views use: the room bag amount, quantity and
    // countdown indices above, and the world bag amount index.
    val roomLuckyAmountIndex get() = amountFlow
    val quantityIndex get() = quantityFlow
    val timeIndex get() = countdownFlow
    val giftAmountIndex = MutableStateFlow(0)

    /**
     * 记录页当前页签, kept while the detail screen replaces the record screen
     */
    var recordPageIndex: Int = 0

    /**
     * 发送的（分页）list
     */
    val sendRecords: Flow<PagingData<LuckyBagInfoResp>> by lazy {
        // cachedIn keeps loaded pages in viewModelScope, so collecting again after the UI is
        // recreated reuses them instead of reloading from the first page.
        Pager(
            pagingConfig(),
            pagingSourceFactory = { LuckyBagSendRecordsPagingSource() }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * 领取的（分页）list
     */
    val receiveRecords: Flow<PagingData<LuckyBagInfoResp>> by lazy {
        // Uses the same paging settings as sendRecords but has its own source and its own cache.
        Pager(
            pagingConfig(),
            pagingSourceFactory = { LuckyBagReceiveRecordsPagingSource() }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * The first load is the same size as later pages, 20 items, and the next page is requested
     * when the user is within 5 items of the end.
     */
    private fun pagingConfig() = PagingConfig(
        pageSize = 20,
        prefetchDistance = 5,
        initialLoadSize = 20
    )


    fun fetchLuckyBagConfig() {
        viewModelScope.launch {
            try {
                // The account token is sent with every config request.
                val r = RetrofitManager.getRetrofit(LiveApiService.HOST)
                    .create(LiveApi::class.java)
                    .fetchConfig(AccountModel.instance.getToken())

                if (r.isSuccessful) {
                    // A successful response with no data is reported as Null rather than Error, so
                    // the UI can tell a missing config from a failed request.
                    if (null == r.data) {
                        configState.value = Result(null, ResultCode.Null)
                    } else {
                        configState.value = Result(r.data, ResultCode.Successful)
                    }
                } else {
                    configState.value = Result(null, ResultCode.Error)
                }

            } catch (e: Exception) {
                // Any Exception also ends in Error, so configState does not stay at Loading after
                // a thrown failure.
                e.printStackTrace()
                configState.value = Result(null, ResultCode.Error)
            }
        }
    }


    /**
     * This is a suspend function with no catch of its own, so network exceptions reach the caller.
     * In sendLuckyBag they reach LoadingTask's onError.
     */
    suspend fun fetchLuckyBagList(channelId: String) {

        val map = hashMapOf<String, String>()
        map["channelId"] = channelId

        // The channel id is sent as a JSON object body, for example {"channelId":"42"}.
        var body = GsonHolder.gson.toJson(map).toRequestBody()
        val response =
            RetrofitManager.getRetrofit(LiveApiService.HOST)
                .create(LiveApi::class.java)
                .getLuckyBagList(AccountModel.instance.getToken(), body)

        if (response.isSuccessful) {
            // A null data list replaces recordList with an empty list rather than keeping the old
            // items.
            recordList.value = response.data ?: listOf()
        } else {
            // On failure recordList keeps its previous contents and only a toast is shown.
            ToastUtils.show(response.errorMessage)
        }
    }

    fun loadLuckyBagList(channelId: String) {
        viewModelScope.launch {
            try {
                fetchLuckyBagList(channelId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 发送礼包
     */
    fun sendLuckyBag(
        activity: FragmentActivity,
        channel: String,
        type: String,
        amount: String,
        quantity: String?,
        countdownSecond: String?
    ) {
        viewModelScope.launch {
            // onError sets sendState to Error with no message and shows the generic error toast.
            LoadingTask.runTask(onError = {
                it.printStackTrace()
                sendState.value =
                    Result(null, ResultCode.Error)
                ToastUtils.show(StringsHelper.getString("error"))
            }) {
                val requestBody = GsonHolder.gson.toJson(hashMapOf<String, String?>().apply {
                    put("channelId", channel)
                    put("amount", amount)
                    put("quantity", quantity)
                    put("type", type)
                    put("countdownSecond", countdownSecond)
                }).toRequestBody()
                val r = RetrofitManager.getRetrofit(LiveApiService.HOST)
                    .create(LiveApi::class.java)
                    .sendLuckyBag(AccountModel.instance.getToken(), requestBody)

                // The list is refetched before sendState changes, so observers see the new
                // recordList. If that refetch throws, onError turns the whole send into Error.
                if (r.isSuccessful) {
                    //重新拉取记录列表
                    fetchLuckyBagList(channel)
                    sendState.value =
                        Result(r.data, ResultCode.Successful)
                    ToastUtils.show(StringsHelper.getString("success"))
                } else if (1300002 == r.code) {
                    // For response code 1300002 the recharge dialog opens on the given activity
                    // and sendState keeps its previous value.
                    RechargeDialogHolder.showRechargeDialog(
                        activity,
                        true,
                        null,
                        null,
                    )
                    r.msg?.let { ToastUtils.show(it) }
                } else {
                    // Other failures carry the server's error message in the Result, so the UI can
                    // show it in addition to the toast.
                    sendState.value =
                        Result(
                            null,
                            ResultCode.Error,
                            r.errorMessage
                        )
                    ToastUtils.show(r.errorMessage)
                }
            }
        }
    }
}
