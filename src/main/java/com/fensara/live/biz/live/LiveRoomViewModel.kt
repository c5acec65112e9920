/*
 * Backs a live room screen by holding its observable state: room info, chat and barrage data,
 * newbie guide tasks and gifts, a game guide, a room-manager red dot and a per-second counter.
 * Public methods launch requests in viewModelScope and publish their results into LiveData or
 * flows instead of returning them; only collectTask and commonPopUp hand a Result back to the
 * caller. fetchNewBieGuide loads the enter-room task and the backpack gifts in parallel and starts
 * the newbie gift task only after both finish. refreshNewbieGiftCount only has an effect after
 * fetchNewbieGift has published a gift.
 */
package com.fensara.live.biz.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.liv.usercenter.user_task.CommonPopupResp
import com.fensara.live.biz.liv.usercenter.user_task.GameGuideResp
import com.fensara.live.biz.liv.usercenter.user_task.TaskList
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.guide.NewbieGiftTask
import com.fensara.live.biz.live.popup.giftpanel.LiveGiftModel
import com.fensara.live.biz.live.stream.player.PlayerDelegate
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper.getString
import com.fensara.live.strings.StringKey
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccessful
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

class LiveRoomViewModel : ViewModel() {
    var player: PlayerDelegate? = null
    var hasLoaded = false

    /**
     * Counts the seconds since this view model was created, driven by the loop in init below.
     */
    val durationSeconds = MutableStateFlow<Long>(0)

    init {
        // ticks once per second for the lifetime of the view model
        if (durationSeconds.value == 0L) {
            viewModelScope.launch(Dispatchers.IO) {
                while (true) {
                    // The counter is raised before the delay, so it reads 1 immediately after
                    // launch, 2 one second later, and so on.
                    durationSeconds.value = durationSeconds.value + 1
                    delay(1000L)
                }
            }
        }
    }

    val chatMessages = MutableLiveData<List<ChatMessageLatest>?>()
    internal val roomInfo = MutableLiveData<Result<SearchLiveRoomItem>>(Result(null, ResultCode.Null))

    var events = MutableSharedFlow<Any>()


    private val newbieGiftTask = lazy { NewbieGiftTask(viewModelScope) }
    /**
     * Holds the matched backpack guide gift and its remaining quantity, or null when no such gift
     * was found.
     */
    val newbieGiftState = MutableStateFlow<Pair<GiftItemBean, Int>?>(null)

    val newbieTask = MutableStateFlow<TaskList?>(null)

    val newbieGiftItem = MutableStateFlow<GiftItemBean?>(null)

    val gameGuide = MutableLiveData<GameGuideResp?>()

    /**
     * Built lazily from the stored flag, which defaults to true, so the dot shows until the menu
     * has been clicked once.
     */
    val showRoomManagerRedDot =
        lazy { MutableStateFlow<Boolean>(SharedPreferenceUtil.getBoolean("live_menu_room_manager_red_dot", true)) }

    val barrageResult = MutableLiveData<BaseResponse<SendBarrageResp>>()

    val barrageItemInfos = MutableLiveData<List<LiveItemInfo>?>()


    /**
     * Returns success(false) for a task that is already rewarded or not finished, or for a
     * completion request that fails. It returns success(true) only when the server accepts the
     * completion.
     */
    suspend fun collectTask(taskList: TaskList): kotlin.Result<Boolean> {
        if (taskList.rewarded == true) {
            return kotlin.Result.success(false)
        }
        if (taskList.progress?.finished != true) {
            return kotlin.Result.success(false)
        }
        var ret: kotlin.Result<Boolean> = kotlin.Result.success(false)
        LoadingTask.runTask(onError = {
            ToastUtils.show(getString(StringKey.error))
        }) {
            // A task with no code is still sent, using "--" as its code.
            val resp = LiveApiService.completeTask(taskList.code ?: "--")
            // Server-side rejections show the server's message, while failures reported through
            // onError show the generic error string.
            if (!resp.isSuccessful()) {
                ToastUtils.show(resp.errorMessage())
            } else {
                ret = kotlin.Result.success(true)
            }
        }
        return ret
    }

    /**
     * runCatching turns any exception from the request into a failed Result rather than letting it
     * propagate.
     */
    suspend fun commonPopUp(taskCode: String): kotlin.Result<BaseResponse<CommonPopupResp?>> {
        return runCatching {
            val resp = LiveApiService.getCommonPopup(taskCode)
            return@runCatching resp
        }
    }

    suspend fun fetchNewbieGift(roomInfo: SearchLiveRoomItem?) {
        // Suspends until the package list first answers (the cached list, then the server's list
        // updates the states again), so callers never wait on the network.
        return suspendCancellableCoroutine { cont ->
            LiveGiftModel.requestGiftList(
                "package",
                object : LiveGiftModel.CallBack {
                    override fun onGiftsLoaded(dList: List<GiftItemBean>) {
                        // A late callback after cancellation must not resume the continuation.
                        if (cont.isCancelled) return
                        run {
                            val gift = dList.firstOrNull {
                                val bagGift = it.packageGiftItemBean
                                // Picks the first backpack entry of type 1 whose gift code equals
                                // the configured guide gift code. When that config code is null,
                                // let yields null, the check becomes false and nothing matches.
                                bagGift?.type == 1 && LiveStrategyModel.guideConfig?.guideGiftConfig?.giftCode?.let {
                                    bagGift.giftInfo?.giftCode == LiveStrategyModel.guideConfig?.guideGiftConfig?.giftCode
                                } ?: false
                            }

                            // Publishes null when no gift matched, so observers clear any stale
                            // guide gift; otherwise publishes the gift with its quantity,
                            // defaulting to 0.
                            viewModelScope.launch { newbieGiftState.emit(gift?.let { Pair(gift, it.packageGiftItemBean?.quantity ?: 0) }) }


                            val item = dList.firstOrNull {
                                val bagGift = it.packageGiftItemBean
                                // Same matching for the guide game item, using type 3 and
                                // comparing itemId with guideGameItemCode.
                                bagGift?.type == 3 && LiveStrategyModel.guideConfig?.guideGameItemCode?.let {
                                    bagGift.itemId == LiveStrategyModel.guideConfig?.guideGameItemCode
                                } ?: false
                            }
                            viewModelScope.launch { newbieGiftItem.emit(item) }

                            if (cont.isActive) cont.resume(Unit)
                        }
                    }
                },
            )
        }
    }

    fun onClickRoomManagerMenu() {
        // Persisting false first means any later lazy read of the flag also starts with the dot
        // hidden.
        SharedPreferenceUtil.putBoolean("live_menu_room_manager_red_dot", false)
        viewModelScope.launch {
            // Reading value forces the lazy flow to be created if this is its first use.
            showRoomManagerRedDot.value.emit(false)
        }
    }

    fun getNewbieGiftTask() = newbieGiftTask.value

    /**
     * Only successful responses replace chatMessages; failures are printed and leave the previous
     * list in place.
     */
    fun fetchChatMessageLatest(channelId: String) {
        viewModelScope.launch {
            try {
                val resp = LiveApiService.getChatMessageLatest(channelId)
                if (resp.isSuccessful()) {
                    chatMessages.value = resp.data
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun getBarrageItemInfo() {
        viewModelScope.launch {
            try {
                val resp = LiveApiService.getBarrageItemInfo()
                if (resp.isSuccessful()) {
                    barrageItemInfos.value = resp.data?.packageInfo?.itemInfos
                }
            } catch (ex: Throwable) {

            }
        }
    }

    fun getGameGuideInfo(channelId: String) {
        viewModelScope.launch {
            try {
                // the guide is shown no earlier than 15 seconds after the request
                val timeTask = viewModelScope.async {
                    kotlinx.coroutines.delay(15000L)
                }
                // Both requests start together, so the total wait is the longer of 15 seconds and
                // the request time.
                val gameInfoResp = viewModelScope.async {
                    LiveApiService.getGameGuide(channelId)
                }
                // If the request throws, the exception surfaces here and is swallowed by the
                // catch, so gameGuide stays unchanged.
                awaitAll(timeTask, gameInfoResp)
                val gameResp = gameInfoResp.await()
                val data = gameResp.data
                val taskList = data?.task
                // The guide is published only when the response succeeds and includes a task.
                if (gameResp.isSuccessful() && taskList != null) {
                    gameGuide.value = data
                }
            } catch (ex: Throwable) {

            }
        }
    }

    fun refreshNewbieGiftCount(count: Int) {
        viewModelScope.launch {
            val giftPair = newbieGiftState.value ?: return@launch
            // Subtracts the spent count and clamps the result at zero: a quantity of 3 minus 1
            // gives 2, while 3 minus 5 gives 0.
            val current = giftPair.second - count
            newbieGiftState.emit(Pair(giftPair.first, if (current < 0) 0 else current))
        }
    }

    fun sendBarrageMessage(type: Int, channelId: String, text: String) {
        viewModelScope.launch {
            try {
                // The barrage type selects the endpoint. Any other type throws and is caught
                // below, so barrageResult is not updated.
                val resp = when (type) {
                    143 -> {
                        LiveApiService.sendBarrageType143(channelId, text)
                    }

                    144 -> {
                        LiveApiService.sendBarrageType144(channelId, text)
                    }

                    145 -> {
                        LiveApiService.sendBarrageType145(channelId, text)

                    }

                    else -> throw IllegalArgumentException("unknown type")
                }
                // Copies the request fields onto the response data so observers can tell which
                // send the result belongs to.
                resp.data?.type = type
                resp.data?.text = text
                resp.data?.channelId = channelId

                barrageResult.value = resp
            } catch (ex: Throwable) {
                ToastUtils.show(getString(StringKey.error))
            }
        }
    }

    /**
     * The task lookup and the gift fetch run concurrently, and the newbie gift task is started
     * only after both have completed.
     */
    fun fetchNewBieGuide(roomInfo: SearchLiveRoomItem) {
        viewModelScope.launch {
            awaitAll(viewModelScope.async {
                // A failed request ends this branch silently without touching newbieTask.
                val resp = runCatching { LiveApiService.getNewbieTask() }.getOrNull() ?: return@async
                if (resp.isSuccessful()) {
                    // Flattens tabs into sub-tabs and then into tasks, and finds the one whose
                    // code matches the configured enter-room task code.
                    val task = resp.data?.tabList?.flatMap { it.subTabList ?: emptyList() }?.run {
                        flatMap { it.taskList ?: emptyList() }.find {
                            it.code?.let { taskCode ->
                                taskCode == LiveStrategyModel.guideConfig?.guildEnterRoomTaskCode
                            } ?: false
                        }
                    } ?: return@async
                    // A finished and rewarded task is remembered in preferences, while a finished
                    // but unrewarded task is emitted so it can be collected. Unfinished tasks are
                    // ignored.
                    if (task.progress?.finished == true) {
                        if (task.rewarded == true) {
                            SharedPreferenceUtil.putBoolean("guide_newbie_collect", true)
                        } else {
                            newbieTask.emit(task)
                        }
                    }
                }

            }, viewModelScope.async { fetchNewbieGift(roomInfo) })

            getNewbieGiftTask().start()
        }
    }


}
