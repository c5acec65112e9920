/*
 * Holds the host-center task screens' state as flows that the UI observes, and fills them from
 * network calls launched in viewModelScope. Each fetch method claims an AtomicBoolean with
 * compareAndSet, so a call made while its flag is already true returns at once. Task, tab and
 * gift-proportion results are written into MutableStateFlows, and star-task detection is sent as
 * one-off events. The list of executing tasks is fetched through a chain of wrappers built once
 * per ViewModel. The chain reuses a good response, merges overlapping requests and signals star
 * tasks before the list reaches fetchVoiceTaskInfo.
 *
 * Loads anchor task data for two pages and publishes each result through its state flow, or null
 * when any step fails. The bonus path first checks that the task is currently executing. It then
 * runs the level, current-week and previous-week requests at the same time, sorts levels and day
 * nodes, and builds a BonusPageProvider.TaskInfo. The host-earnings path fetches one tab's task,
 * parses the payload with Gson and builds a HostEarningsPageProvider.TaskInfo. Any exception
 * inside runCatching is turned into a null emission.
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
import com.fensara.live.biz.live.HostCenterTabResp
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
import com.fensara.live.biz.live.AnchorTaskInfoResp
import com.fensara.live.biz.live.BonusTaskInfo
import com.fensara.live.biz.live.HostEarningsTaskResp
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.utils.isSuccessful
import com.fensara.live.utils.logError
import kotlinx.coroutines.async

class AnchorTaskVM : ViewModel() {
    var anchorInvite : AnchorInvite? = null
    /**
     * A SharedFlow with no replay, so a value emitted while nothing collects is dropped and is not
     * replayed to later collectors.
     */
    val eventFlow = MutableSharedFlow<Result<BaseResponse<HostCenterTabResp>>>()
    /**
     * Holds the latest task info, or null once a fetch failed.
     */
    val bonusTaskState = MutableStateFlow<BonusPageProvider.TaskInfo?>(BonusPageProvider.EMPTY_TASK_INFO)
    val bonusTaskFlow: StateFlow<BonusPageProvider.TaskInfo?> = bonusTaskState

    internal val liveTaskState = MutableStateFlow<LivePageProvider.TaskInfo?>(LivePageProvider.EMPTY_TASK_INFO)
    val liveTaskFlow: StateFlow<LivePageProvider.TaskInfo?> = liveTaskState

    /**
     * Typed as LivePageProvider.TaskInfo even though it is seeded from PartyPageProvider, so the
     * party page uses the same task shape as the live page.
     */
    internal val partyTaskState = MutableStateFlow<LivePageProvider.TaskInfo?>(PartyPageProvider.taskInfo)
    val partyTaskFlow: StateFlow<LivePageProvider.TaskInfo?> = partyTaskState

    private val hostEarningsState = MutableStateFlow<HostEarningsPageProvider.TaskInfo?>(HostEarningsPageProvider.emptyTaskInfo)
    val hostEarningsFlow: StateFlow<HostEarningsPageProvider.TaskInfo?> = hostEarningsState

    /**
     * Receives true from HaveStarTaskInterceptor whenever the executing-task list names a star
     * task; because there is no replay, only collectors active at that moment see it.
     */
    private val starTaskEvents = MutableSharedFlow<Boolean>()
    val starTaskFlow: SharedFlow<Boolean> = starTaskEvents

    internal val pkTaskState = MutableStateFlow<HostPkTaskResp?>(null)
    val pkTaskFlow: StateFlow<HostPkTaskResp?> get() = pkTaskState
    val pkTaskInfo: StateFlow<HostPkTaskResp?> get() = pkTaskState
    val callChatEvents = MutableSharedFlow<Any>()
    /**
     * Stays null until fetchVoiceTaskInfo gets a successful response on either of its two paths.
     */
    val callChatTaskState = MutableStateFlow<CallChatTaskResp?>(null)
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
    internal val mGetExecutingTaskInterceptor: GetExecutingTaskInterceptor by lazy {
        // Innermost step, which calls the API directly; each later let wraps the previous one, so
        // CachedInterceptor is the outermost and is reached first.
        object : GetExecutingTaskInterceptor {
            override suspend fun getExecutingTask(): BaseResponse<List<String>> = LiveApiService.getExecutingTask()
        }.let { HaveStarTaskInterceptor(it) }.let { ZipInterceptor(it) }.let { CachedInterceptor(it) }
    }

    internal fun getExecutingTaskInterceptor() = mGetExecutingTaskInterceptor

    /**
     * Publishes the tab to hostCenterTabState, then loads the tab's PK task into pkTaskState.
     */
    fun fetchPkInfo(tab: HostCenterTab?) {
        if (!pkInfoLoading.compareAndSet(false, true)) return
        viewModelScope.launch {
            try {
                hostCenterTabState.value = tab
                fetchPKInfo(tab)
            } finally {
                pkInfoLoading.set(false)
            }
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
            } finally {
                giftProportionLoading.set(false)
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
                        // The toast above already reports this failure, so the outer handler is
                        // not run for it.
                        return@launch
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
                if (ex is kotlin.coroutines.cancellation.CancellationException) throw ex
                ex.message
                // Every other exception on either path ends in the same generic error toast.
                ToastUtils.showToast(StringsHelper.getString(StringKey.error))
            } finally {
                voiceTaskLoading.set(false)
            }
        }
    }

    fun fetchBonusInfo() {
        viewModelScope.launch {
            runCatching {
                // The region decides one task name, which is then shared by the executing check
                // and all three requests.
                val taskName = if (AreaLockedManager.isMiddleEast()) "MiddleLiveGiftWeekTaskV2" else "LiveGiftWeekTask"
                val getTaskInfo: (AnchorTaskInfoResp?) -> BonusTaskInfo? = BonusTaskInfoGetter

                // The task must currently be running before its details are fetched
                val executing = mGetExecutingTaskInterceptor.getExecutingTask()
                if (!executing.isSuccessful() || executing.data?.contains(taskName) != true) {
                    throw ResponseException(executing)
                }

                // These are started in viewModelScope and not in the launched coroutine, so they
                // are not its children; they run together and are awaited in the order below.
                val asyncLevel = viewModelScope.async { LiveApiService.fetchAnchorTaskLevel(taskName) }
                val asyncTaskInfo = viewModelScope.async { asyncTaskInfo(taskName) }
                val asyncTaskInfoPreWeek = viewModelScope.async { asyncTaskInfoPreWeek(taskName) }

                val levelResp = asyncLevel.await()
                if (!levelResp.isSuccessful() || levelResp.data.isNullOrEmpty()) {
                    throw ResponseException(levelResp)
                }

                val taskInfoResp = asyncTaskInfo.await()
                if (!taskInfoResp.isSuccessful() || getTaskInfo(taskInfoResp.data) == null) {
                    throw ResponseException(taskInfoResp)
                }
                // The day nodes are sorted in place on the response object, so the later
                // getTaskInfo call returns the sorted list; the !! assumes the server always sends
                // that list.
                getTaskInfo(taskInfoResp.data)!!.apply {
                    liveTaskDayNodeList = liveTaskDayNodeList!!.sortedBy { it.dayTime }
                }

                val preWeekResp = asyncTaskInfoPreWeek.await()
                // A missing or failed previous week is allowed: its nodes are sorted only when
                // present, and null is passed when the response was not successful.
                getTaskInfo(preWeekResp.data)?.apply {
                    liveTaskDayNodeList = liveTaskDayNodeList!!.sortedBy { it.dayTime }
                }

                BonusPageProvider.TaskInfo(
                    levelResp.data!!.sortedBy { it.level },
                    getTaskInfo(taskInfoResp.data)!!,
                    if (preWeekResp.isSuccessful()) getTaskInfo(preWeekResp.data) else null
                )
            }.onSuccess {
                bonusTaskState.emit(it)
            }.onFailure {
                it.message
                bonusTaskState.emit(null)
            }
        }
    }

    fun fetchHostEarningsInfo(tab: HostCenterTab) {
        viewModelScope.launch {
            runCatching {
                // When the tab is unsupported, require throws; runCatching catches it and null is
                // emitted without any request.
                require(tab.support == true) { "support is not true" }
                val result = LiveApiService.fetchHostCenterTask(tab.tabCode)
                // Only a transport-level failure shows the toast; a server-level failure below is
                // just logged before throwing.
                if (result.isFailure) {
                    ToastUtils.showToast(StringsHelper.getString("error"))
                    throw result.exceptionOrNull() ?: Exception("fetch host center task fail: ${tab.tabCode}")
                }
                val response = result.getOrThrow()
                if (!response.isSuccessful() || response.data == null) {
                    response.logError()
                    throw ResponseException(response)
                }
                // When hostEarningDataInfo is absent, the !! on the next line throws and the
                // failure path emits null.
                val resp = GsonHolder.gson.fromJson(response.data!!, HostEarningsTaskResp::class.java)
                HostEarningsPageProvider.TaskInfo(resp.hostEarningLevelList, resp.hostEarningDataInfo!!)
            }.onSuccess {
                hostEarningsState.emit(it)
            }.onFailure {
                it.message
                hostEarningsState.emit(null)
            }
        }
    }

    companion object

    /**
     * One suspend call that each wrapper implements by delegating to the interceptor it wraps, so
     * wrappers stack in any order.
     */
    interface GetExecutingTaskInterceptor{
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
            val result = try {
                interceptor.getExecutingTask()
            } finally {
                // The flag is cleared before emitting, even when the request throws, so a call
                // that arrives after this point starts a new request instead of waiting.
                getting.set(false)
            }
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
