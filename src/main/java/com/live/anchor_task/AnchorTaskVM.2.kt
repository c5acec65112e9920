/*
 * Holds the host-center task screens' state as flows that the UI observes, and fills them from
 * network calls launched in viewModelScope. Each fetch method claims an AtomicBoolean with
 * compareAndSet, so a call made while its flag is already true returns at once. Task, tab and
 * gift-proportion results are written into MutableStateFlows, and star-task detection is sent as
 * one-off events. The list of executing tasks is fetched through a chain of wrappers built once
 * per ViewModel. The chain reuses a good response, merges overlapping requests and signals star
 * tasks before the list reaches fetchVoiceTaskInfo.
 */
package com.live.anchor_task

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.live.anchor_task.mid_east.adapter.provider.BonusPageProvider
import com.live.anchor_task.mid_east.adapter.provider.LivePageProvider
import com.live.anchor_task.mid_east.adapter.provider.PartyPageProvider
import com.live.anchor_task.south_asia.adapter.provider.HostEarningsPageProvider
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.usercenter.invite.InviteUserGiftProportionResp
import com.fensara.live.biz.live.AnchorInvite
import com.fensara.live.biz.live.CallChatTaskResp
import com.fensara.live.biz.live.HostCenterTab
import com.fensara.live.biz.live.HostPkTaskResp
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringKey
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.logResponseError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext

class AnchorTaskVM : ViewModel() {
    var anchorInvite : AnchorInvite? = null
    /**
     * A SharedFlow with no replay, so a value emitted while nothing collects is dropped and is not
     * replayed to later collectors.
     */
    val eventFlow = MutableSharedFlow<Any>()
    private val bonusTaskState = MutableStateFlow(BonusPageProvider.EMPTY_TASK_INFO)
    val bonusTaskFlow: StateFlow<BonusPageProvider.TaskInfo> = bonusTaskState

    private val liveTaskState = MutableStateFlow(LivePageProvider.EMPTY_TASK_INFO)
    val liveTaskFlow: StateFlow<LivePageProvider.TaskInfo> = liveTaskState

    /**
     * Typed as LivePageProvider.TaskInfo even though it is seeded from PartyPageProvider, so the
     * party page uses the same task shape as the live page.
     */
    private val partyTaskState = MutableStateFlow<LivePageProvider.TaskInfo>(PartyPageProvider.taskInfo)
    val partyTaskFlow: StateFlow<LivePageProvider.TaskInfo> = partyTaskState

    private val hostEarningsState = MutableStateFlow(HostEarningsPageProvider.emptyTaskInfo)
    val hostEarningsFlow: StateFlow<HostEarningsPageProvider.TaskInfo> = hostEarningsState

    /**
     * Receives true from HaveStarTaskInterceptor whenever the executing-task list names a star
     * task; because there is no replay, only collectors active at that moment see it.
     */
    private val starTaskEvents = MutableSharedFlow<Boolean>()
    val starTaskFlow: SharedFlow<Boolean> = starTaskEvents

    private val hostPkTaskState = MutableStateFlow<HostPkTaskResp?>(null)
    private val callChatEvents = MutableSharedFlow<Any>()
    /**
     * Stays null until fetchVoiceTaskInfo gets a successful response on either of its two paths.
     */
    private val callChatTaskState = MutableStateFlow<CallChatTaskResp?>(null)
    val hostCenterTabState = MutableStateFlow<HostCenterTab?>(null)
    /**
     * Starts at ResultCode.Null and moves to Loading and then to Null, Successful or Error as
     * fetchGiftProportion runs.
     */
    val giftProportionState = MutableStateFlow<Result<InviteUserGiftProportionResp?>>(Result(null, ResultCode.Null))

    /**
     * Each flag admits one caller through compareAndSet(false, true); while a flag is true, the
     * matching fetch method returns without launching anything.
     */
    private val tasksLoading = AtomicBoolean(false)
    private val pkInfoLoading = AtomicBoolean(false)
    private val voiceTaskLoading = AtomicBoolean(false)
    private val giftProportionLoading = AtomicBoolean(false)

    // Request chain: cache -> share concurrent requests -> star task check -> api
    private val mGetExecutingTaskInterceptor: GetExecutingTaskInterceptor by lazy {
        // Innermost step, which calls the API directly; each later let wraps the previous one, so
        // CachedInterceptor is the outermost and is reached first.
        object : GetExecutingTaskInterceptor {
            override suspend fun getExecutingTask(): BaseResponse<List<String>> = LiveApiService.getExecutingTask()
        }.let { HaveStarTaskInterceptor(it) }.let { ZipInterceptor(it) }.let { CachedInterceptor(it) }
    }

    /**
     * Publishes the tab to hostCenterTabState and makes no request.
     */
    fun fetchPKInfo(tab: HostCenterTab?) {
        if (!pkInfoLoading.compareAndSet(false, true)) return
        viewModelScope.launch {
            hostCenterTabState.value = tab
        }
    }

    fun fetchGiftProportion() {
        if (!giftProportionLoading.compareAndSet(false, true)) return
        viewModelScope.launch {
            try {
                // Loading is set before the request so observers can show progress while it
                // suspends.
                giftProportionState.value = Result(null, ResultCode.Loading)
                val resp = LiveApiService.getGiftProportion()
                if(resp.isSuccess()){
                    // A successful response with no data is reported as Null rather than Error.
                    if(resp.data == null){
                        giftProportionState.value = Result(null, ResultCode.Null)
                    }else{
                        giftProportionState.value = Result(resp.data, ResultCode.Successful)
                    }
                }else{
                    giftProportionState.value = Result(null, ResultCode.Error)
                    ToastUtils.showToast(resp.errorMessage())
                }
            }catch (ex: Exception){
                // A thrown exception becomes Error without a toast, whereas a non-success response
                // at 96 also shows its error message.
                giftProportionState.value = Result(null, ResultCode.Error)
            }
        }
    }


    /**
     * Chooses between two sources by tab.support: supported tabs fetch voice task info by tabCode
     * and parse it with Gson, and other tabs first check that their tabCodeName is currently
     * executing and then load the host task info.
     */
    fun fetchVoiceTaskInfo(tab : HostCenterTab?) {
        if (!voiceTaskLoading.compareAndSet(false, true)) return
        viewModelScope.launch {
            try {
                hostCenterTabState.value = tab
                // A null tab fails this check and takes the else branch, where a null tabCodeName
                // matches no entry in the list, so it ends in the ResponseException at 138.
                if(tab?.support == true){
                    val code = tab.tabCode
                    val result = LiveApiService.getVoiceTaskInfo(code)
                    if(result.isFailure){
                        ToastUtils.showToast(StringsHelper.getString(StringKey.error))
                        // Rethrowing sends control to the catch at 141, so the outer handler also
                        // runs for this failure.
                        throw result.exceptionOrNull()?: Exception("fetch host center task fail: ${tab.tabCode}")
                    }
                    val resp = result.getOrThrow()
                    if (!resp.isSuccess() || resp.data == null) {
                        logResponseError(resp)
                        throw ResponseException(resp)
                    }else{
                        callChatTaskState.value = GsonHolder.gson.fromJson(resp.data!!, CallChatTaskResp::class.java)
                        return@launch
                    }
                }else{
                    val tabCodeName = tab?.tabCodeName
                    // Goes through the interceptor chain, so a previously cached successful list
                    // is returned without a new request.
                    val executingTaskResp = mGetExecutingTaskInterceptor.getExecutingTask()
                    // For example, if data is ["StarTask", "Chat"] and tabCodeName is "Chat", the
                    // condition holds and the host task for the current userId is requested.
                    if(executingTaskResp.isSuccess() && executingTaskResp.data?.contains(tabCodeName) == true){
                        // Unchecked cast of the API result to the nullable CallChatTaskResp
                        // response type.
                        val result = RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java).getHostTaskInfo(AccountModel.instance.userId) as BaseResponse<CallChatTaskResp?>
                        if(result.isSuccess()){
                            callChatTaskState.value = result.data
                        }else{
                            ToastUtils.showToast(result.errorMessage())
                        }
                        return@launch
                    }else{
                        throw ResponseException(executingTaskResp)
                    }
                }
            }catch (ex: Exception){
                ex.message
                // Every exception on either path ends in the same generic error toast.
                ToastUtils.showToast(StringsHelper.getString(StringKey.error))
            }
        }
    }

    companion object

    /**
     * One suspend call that each wrapper implements by delegating to the interceptor it wraps, so
     * wrappers stack in any order.
     */
    private interface GetExecutingTaskInterceptor{
        suspend fun getExecutingTask() : BaseResponse<List<String>>
    }

    /**
     * An inner class so that it can emit into the enclosing ViewModel's starTaskEvents; it always
     * returns the wrapped result unchanged.
     */
    private inner class HaveStarTaskInterceptor(private val interceptor : GetExecutingTaskInterceptor) : GetExecutingTaskInterceptor {
        override suspend fun getExecutingTask(): BaseResponse<List<String>> {
            val result  = interceptor.getExecutingTask()
            return if(result.isSuccess() && ( (result.data?.contains("StarConditionTask") == true) || result.data?.contains("StarTask") == true)){
                // emit suspends until current collectors receive the value, which delays the
                // returned result until then.
                starTaskEvents.emit(true)
                result
            }else{
                result
            }
        }
    }

    /**
     * Merges overlapping calls: the first caller runs the request, and callers that arrive while
     * it is running wait for that same result.
     */
    private class ZipInterceptor(private val interceptor: GetExecutingTaskInterceptor) : GetExecutingTaskInterceptor {
        private val resultFlow = MutableSharedFlow<BaseResponse<List<String>>>()
        private val getting = AtomicBoolean(false)
        override suspend fun getExecutingTask(): BaseResponse<List<String>> {
            // A request is already running: wait for its result instead of starting another
            if (!getting.compareAndSet(false, true)) return withContext(coroutineContext) {
                var response: BaseResponse<List<String>>? = null
                // take(1) stops collecting after the first emitted response, which is the result
                // of the request already in flight.
                resultFlow.take(1).collect { response = it }
                response!!
            }
            val result = interceptor.getExecutingTask()
            // The flag is cleared before emitting, so a call that arrives after this point starts
            // a new request instead of waiting.
            getting.set(false)
            // With no replay, only callers already collecting at 173 receive this value.
            resultFlow.emit(result)
            return result
        }
    }

    /**
     * Keeps the last response. A later call reuses it only if that response was successful and
     * carried data, and otherwise asks the wrapped interceptor again.
     */
    private class CachedInterceptor(private val interceptor: GetExecutingTaskInterceptor) : GetExecutingTaskInterceptor{
        private var cacheResponse : BaseResponse<List<String>>? = null
        override suspend fun getExecutingTask(): BaseResponse<List<String>> {
            // Only successful responses with data are reused
            if(cacheResponse == null || !cacheResponse!!.isSuccess() || cacheResponse?.data == null){
                // Every response, including a failed one, is stored, but the check above means a
                // failed or empty one triggers a new request on the next call.
                return interceptor.getExecutingTask().also { cacheResponse = it }
            }else{
                return cacheResponse!!
            }
        }
    }

}
