/*
 * Holds the connection and wait-queue state for the current live channel in one object: the
 * channel id, the join state, the published connection list, the allow and restriction flags, and
 * the local camera and mic flags. Server calls through LiveApiService and LiveApi change that
 * state. Two socket relays, subscribed in init through filters, feed connection-list pushes and
 * invites or kicks into the same state. onJoinLiveChannelSuccess must run first because it sets
 * the channel id that every request and filter reads, and logout or room finish clears that id and
 * resets everything. Most public setters launch GlobalScope coroutines, so their effects land
 * later.
 */
package com.fensara.live.biz.live.utils.connect

import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveConnectListResp
import com.fensara.live.biz.live.LiveConnectSettings
import com.fensara.live.biz.live.LiveConnectUser
import com.fensara.live.biz.live.LiveRoomConnectInviteMsg
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.LiveWaitConnectListResp
import com.fensara.live.biz.live.LiveWaitConnectUser
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.live.utils.livedata.UnPeekLiveData
import com.fensara.live.network.BaseResponse
import com.fensara.live.utils.isResponseOk
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.RequestBody.Companion.toRequestBody

object LiveConnectManager {

    /** 允许状态 */
    internal val mutableAllowState = MutableStateFlow(true)
    /**
     * Only this object writes the value: resetTask resets it to true and updateAllowStatusTask
     * changes it after a confirmed upload. It also decides whether leaving the queue or a
     * connection ends in the none state or the closed state.
     */
    val allowState: StateFlow<Boolean> = mutableAllowState

    /** 申请权限限制 1-不限制 2-粉丝限制 */
    internal val mutableRestrictions = MutableStateFlow(1)
    /**
     * Sent with every allow-state upload. A value of 2 also makes requestJoinQueue ask for a
     * follow check and makes updateAllowStatusTask push an invite notice.
     */
    val restrictions: StateFlow<Int> = mutableRestrictions

    val connectionLiveData by lazy { UnPeekLiveData<Boolean>() }

    /**
     * The new value becomes visible only after the launched coroutine runs.
     */
    fun updateRestrictions(value: Int) {
        GlobalScope.launch {
            // 更新最新状态
            mutableRestrictions.setIfChanged(value)
        }
    }

    /**
     * Exceptions are captured in the Result and not thrown. Only an OK response with data and a
     * timestamp reaches onConnectionUpdate, and a missing users list counts as empty, which takes
     * this user out of the connected state.
     */
    suspend fun updateConnectionList(): Result<BaseResponse<LiveConnectListResp>> {
        val result = kotlin.runCatching {
            LiveApiService.fetchConnectList(channelName)
        }
        result.onSuccess {
            val data = it.data
            if (isResponseOk(it) && data != null) {
                data.timestamp?.let { timestamp ->
                    onConnectionUpdate(
                        timestamp = timestamp,
                        connections = data.users ?: mutableListOf(),
                    )
                }
            }
        }
        return result
    }

    internal var lastUpdateTimestamp = 0L
    private val connectionUpdateMutex = Mutex()
    /**
     * Accepts only strictly newer timestamps, so an older list never overwrites a newer one
     * whatever order pushes and fetches arrive in. Example: after 1005 is accepted, a fetch
     * stamped 1003 or a second 1005 is ignored. The field starts at 0 and resetTask sets it back
     * to 0, so an update stamped 0 is always dropped.
     */
    fun onConnectionUpdate(timestamp: Long, connections: List<LiveConnectUser>) {
        if (lastUpdateTimestamp >= timestamp) return

        // With no channel the update is discarded and the timestamp stays where it was.
        if (channelName == null) {
            connections.toString()
            return
        }

        connections.size
        connections.toString()

        // The timestamp is stored before the async task runs, so an update that arrives in between
        // is compared against this one.
        lastUpdateTimestamp = timestamp
        GlobalScope.launch {
            connectionUpdateMutex.withLock {
                if (lastUpdateTimestamp == timestamp) {
                    onConnectionUpdateTask(connections)
                }
            }
        }
    }

    /**
     * Publishes the list and then works out this user's join state by matching the user id.
     */
    private suspend fun onConnectionUpdateTask(list: List<LiveConnectUser>) {
        // 更新连线列表
        mutableConnectionList.setIfChanged(list)

        // 判断自己是不是在列表中，不在列表中，则重置连线状态
        val user = list.firstOrNull { it.userInfo?.userId == AccountModel.getUserId() }
        // Absence from the list ends a connection; a waiting user is not in this list and keeps
        // its state.
        if (user == null) {
            if (joinState == JOIN_STATE_CONNECTED) {
                joinState = JOIN_STATE_NONE
                connectionStateSharedFlow.emit(joinState)
            }
        } else {
            // Emitting only on the transition means a list refresh does not repeat the connected
            // event.
            if (joinState != JOIN_STATE_CONNECTED) {
                joinState = JOIN_STATE_CONNECTED
                connectionStateSharedFlow.emit(joinState)
            }
            // While connected, the local camera and mic flags follow the server values.
            cameraStatus = user.video?.open ?: true
            micStatus = user.audio?.open ?: true
        }
    }

    /** 加入候麦类型 */
    var queueType: Int? = null

    /** 加入候麦时是否关注 */
    var isFollowed = false
    /**
     * Makes no server call. It posts a command for an observer and asks for a follow check only
     * when restrictions is 2.
     */
    fun requestJoinQueue() {
        queueType = 1
        isFollowed = false
        getJoinQueueLiveData().value = JoinQueueCmd(channelName, restrictions.value == 2)
    }
    /**
     * The lazy holds an UnPeekLiveData of JoinQueueCmd, so the cast matches, and the first access
     * creates it.
     */
    fun getJoinQueueLiveData() = joinQueueLiveData.value as UnPeekLiveData<JoinQueueCmd>
    data class JoinQueueCmd(val channelName: String?, val checkFollow: Boolean)

    /**
     * On an OK response with data, it emits a success command, moves the state to waiting and
     * sends an invite notice keyed by checkFollow when the follow flag was set. A failure or a
     * non-OK response returns the Result with the state untouched.
     */
    suspend fun startJoinQueue(checkFollow: String?): Result<BaseResponse<LiveWaitConnectUser>> {
        // The snapshot keeps the logged, sent and notice values the same even if the field changes
        // while the call is suspended.
        val isFollow = isFollowed
        LiveLogHelper.instance.log(channelName, "wait_list_join", "type:$queueType, isFollow:$isFollow")
        val result = kotlin.runCatching {
            // True only when queueType is 2. After requestJoinQueue the type is 1, so false is
            // sent.
            val type = queueType != null && queueType == 2
            LiveApiService.joinQueue(channelName, checkFollow, type, isFollow)
        }
        if (result.isFailure) {
            return result
        }
        val response = result.getOrThrow()
        val data = response.data
        if (!isResponseOk(response) || data == null) {
            return result
        }

        joinSuccessSharedFlow.emit(JoinQueueSuccessCmd(channelName, data))

        // 切换状态：候麦中
        joinState = JOIN_STATE_WAITING
        connectionStateSharedFlow.emit(joinState)

        // 请求成功后，发送通知
        if (isFollow) {
            LiveApiService.sendInviteNotice(checkFollow, channelName, null)
        }

        return result
    }
    private val joinQueueLiveData = lazy { UnPeekLiveData<JoinQueueCmd>() }
    data class JoinQueueSuccessCmd(val channelName: String?, val current: LiveWaitConnectUser)
    /**
     * With no replay or buffer, emit waits until active collectors take the value, and the value
     * is lost if nobody is collecting.
     */
    private val joinSuccessSharedFlow = MutableSharedFlow<JoinQueueSuccessCmd>()
    val joinSuccessFlow = joinSuccessSharedFlow

    /**
     * A non-null current entry in the extras means this user is already queued, so the state
     * switches to waiting. This method never moves the state away from waiting, and exceptions
     * from the call propagate.
     */
    suspend fun fetchWaitConnectList(): BaseResponse<LiveWaitConnectListResp> {
        val response = LiveApiService.fetchWaitList(channelName, 100)
        if (isResponseOk(response)) {
            val current = response.data?.extra?.current
            if (current != null) {
                // 切换状态：候麦中
                joinState = JOIN_STATE_WAITING
                connectionStateSharedFlow.emit(joinState)
            }
        }
        return response
    }

    /**
     * Only a data value of true changes the state: to none while allowing, otherwise to closed.
     */
    suspend fun exitWaitConnectList(): BaseResponse<Boolean> {
        val response = LiveApiService.exitQueue(channelName)
        if (isResponseOk(response) && response.data == true) {
            joinState = if (mutableAllowState.value) {
                JOIN_STATE_NONE
            } else {
                JOIN_STATE_CLOSE
            }
            connectionStateSharedFlow.emit(joinState)
        }
        return response
    }

    /**
     * An accept is sent as type "1" and a refusal as "0", with the ids taken from the message. The
     * join state changes only through later list updates.
     */
    suspend fun respondToInvite(msg: LiveRoomConnectInviteMsg, accept: Boolean) {
        msg.channelId

        LiveLogHelper.instance.log(channelName, "invite_handle", accept)
        val channelId = msg.channelId
        val recordId = msg.recordId
        val type = (if (accept) 1 else 0).toString()

        val body = GsonHolder.gson.toJson(
            hashMapOf<String, String?>("channelId" to channelId, "recordId" to recordId).apply {
                this["refuseReason"] = ""
                this["type"] = type
            }
        ).toRequestBody(null)
        RetrofitManager.makeSureCreateService<LiveApi>(LiveApiService.HOST)
            .respondInvite(AccountModel.instance.token, body)
    }

    /** 是否连线中 */
    fun isConnected() = joinState == JOIN_STATE_CONNECTED
    /** 是否候麦中 */
    fun isWaiting() = joinState == JOIN_STATE_WAITING
    /** -1 连线已关闭 0 未加入候麦或者连线 1 已加入候麦 2 已加入连线 */
    internal var joinState = JOIN_STATE_NONE
    internal var audienceStatus: Int
        get() = joinState
        set(value) {
            joinState = value
        }
    /**
     * Replay 1 lets a new collector see the last emitted state at once.
     */
    internal val connectionStateSharedFlow = MutableSharedFlow<Int>(replay = 1)
    val connectionStateFlow = connectionStateSharedFlow
    /**
     * Set from list updates and the media tasks, and forced to false by resetTask.
     */
    internal var cameraStatus = true
    internal var micStatus = true
    /**
     * The subscriptions start the first time the object is accessed.
     */
    init {
        val disposable = CompositeDisposable()
        disposable.add(LiveRoomSocketEventCenter.connectHandleRelay
            .filter(HandleChannelFilter)
            .subscribe(HandleRefuseHandler, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION))
        disposable.add(LiveRoomSocketEventCenter.connectCloseRelay
            .filter(CloseChannelFilter)
            .subscribe(LiveConnectCloseHandler, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION))
    }

    /**
     * Null before a channel is entered and after logout or room finish. Every request, log entry
     * and socket filter reads it.
     */
    internal var channelName: String? = null

    /**
     * Used both by outside callers and by updateAllowStatusTask for this user. The state changes
     * only when data is true, to none or closed depending on the allow flag.
     */
    suspend fun terminateConnect(userId: String?): BaseResponse<Boolean> {
        val body = GsonHolder.gson.toJson(
            HashMap<String, Any?>().apply {
                this["channelId"] = channelName
                this["toUserId"] = userId
            }
        ).toRequestBody(null)
        val response = RetrofitManager.makeSureCreateService<LiveApi>(LiveApiService.HOST)
            .terminateConnect(AccountModel.instance.token, body)
        if (isResponseOk(response) && response.data == true) {
            // 已经断开了，更新状态
            joinState = if (mutableAllowState.value) {
                JOIN_STATE_NONE
            } else {
                JOIN_STATE_CLOSE
            }
            connectionStateSharedFlow.emit(joinState)
        }
        return response
    }

    /**
     * Starts empty and is written by list updates, the media tasks and resetTask.
     */
    internal val mutableConnectionList = MutableStateFlow<List<LiveConnectUser>>(mutableListOf())
    /** 连线列表数据 */
    val connectionList: StateFlow<List<LiveConnectUser>> = mutableConnectionList

    /**
     * Sets the flag and unmutes the camera only when turning it on. It then updates this user's
     * entry in a copy of the given list, reports to the server with true marking the camera, and
     * publishes the copy.
     */
    private suspend fun updateCameraStatusTask(status: Boolean, user: List<LiveConnectUser>) {
        cameraStatus = status

        if (status) {
            PartyRTCManager.instance().muteCamera(false)
        }

        val list = mutableListOf<LiveConnectUser>()
        list.addAll(user)
        list.firstOrNull { it.userInfo?.userId == AccountModel.getUserId() }?.video = LiveConnectSettings(status)
        LiveApiService.uploadConnectMediaState(channelName, true, status)
        mutableConnectionList.emit(list)
    }

    /**
     * The same steps as the camera task, reporting with false, which marks the microphone.
     */
    private suspend fun updateMicrophoneStatusTask(status: Boolean, user: List<LiveConnectUser>) {
        micStatus = status

        if (status) {
            PartyRTCManager.instance().muteRecord(false)
        }

        val list = mutableListOf<LiveConnectUser>()
        list.addAll(user)
        list.firstOrNull { it.userInfo?.userId == AccountModel.getUserId() }?.audio = LiveConnectSettings(status)
        LiveApiService.uploadConnectMediaState(channelName, false, status)
        mutableConnectionList.emit(list)
    }

    /**
     * Values are compared with equals, so a list that is equal element by element is not emitted
     * again.
     */
    internal suspend fun <T> MutableStateFlow<T>.setIfChanged(value: T) {
        if (value != this.value) {
            this.emit(value)
        }
    }

    internal suspend fun <T> updateState(flow: MutableStateFlow<T>, value: T) = flow.setIfChanged(value)

    /**
     * The reset has to come first: it sets lastUpdateTimestamp to 0, so the list fetched next is
     * accepted as long as its timestamp is positive.
     */
    private suspend fun onJoinLiveChannelSuccessTask(channel: SearchLiveRoomItem?) {
        resetTask()
        // The room's own co-host settings (allow flag, restrictions) replace the defaults.
        com.fensara.live.biz.live.utils.connect.onJoinLiveChannelSuccess(channel)

        // 手动获取一次连线列表
        updateConnectionList()
    }

    /**
     * Uses the current channel id, and the request is still sent when that id is null.
     */
    suspend fun fetchGiftList(): BaseResponse<List<GiftItemBean>> {
        return RetrofitManager.makeSureCreateService<LiveApi>(LiveApiService.HOST)
            .getGiftList(AccountModel.instance.token, channelName)
    }

    suspend fun submitGiftCode(code: String?): BaseResponse<Boolean> {
        val body = GsonHolder.gson.toJson(
            HashMap<String, Any?>().apply {
                this["channelId"] = channelName
                this["giftCode"] = code
            }
        ).toRequestBody(null)
        return RetrofitManager.makeSureCreateService<LiveApi>(LiveApiService.HOST)
            .submitGiftCode(AccountModel.instance.token, body)
    }

    /**
     * Restores the defaults for a new channel and mutes both mic and camera in the RTC engine.
     * joinState goes back to none.
     */
    private suspend fun resetTask() {
        joinState = JOIN_STATE_NONE
        connectionStateSharedFlow.emit(joinState)
        queueType = null
        isFollowed = false
        // 重置最新时间戳
        lastUpdateTimestamp = 0

        // 重置允许状态，默认同意申请
        mutableAllowState.emit(true)
        // 重置申请权限限制
        mutableRestrictions.emit(1)

        // 重置连线列表
        mutableConnectionList.emit(mutableListOf())

        // 关闭麦克风和摄像头
        micStatus = false
        PartyRTCManager.instance().muteRecord(true)
        cameraStatus = false
        PartyRTCManager.instance().muteCamera(true)
    }

    /**
     * The channel id is set synchronously, before the launched reset and fetch, so filters and
     * requests use the new channel at once.
     */
    fun onJoinLiveChannelSuccess(channel: SearchLiveRoomItem?) {
        channel.toString()

        LiveLogHelper.instance.log(channel?.channelId, "join_success", null)
        channelName = channel?.channelId
        GlobalScope.launch {
            onJoinLiveChannelSuccessTask(channel)
        }
    }

    /**
     * The list is read at call time and handed to the task.
     */
    fun updateCameraStatus(status: Boolean) {
        GlobalScope.launch {
            updateCameraStatusTask(status, connectionList.value)
        }
    }

    fun updateMicrophoneStatus(status: Boolean) {
        GlobalScope.launch {
            updateMicrophoneStatusTask(status, connectionList.value)
        }
    }

    fun updateAllowStatus(status: Boolean) {
        GlobalScope.launch {
            updateAllowStatusTask(status)
        }
    }

    /**
     * On confirmation the allow flag updates, and restriction 2 pushes an invite notice. Turning
     * the flag on lifts the closed state to none; turning it off while waiting leaves the queue.
     */
    private suspend fun updateAllowStatusTask(status: Boolean) {
        val response = kotlin.runCatching {
            LiveApiService.uploadAllowState(channelName, restrictions.value, status)
        }.getOrNull() ?: return
        if (isResponseOk(response)) {
            val responseData = response.data
            if (responseData != null && responseData) {
                mutableAllowState.emit(status)

                if (mutableRestrictions.value == 2) {
                    // 推送邀请提醒
                    LiveApiService.sendInviteNotice(AccountModel.getUserId(), channelName, null)
                }

                // 根据允许状态更新连线状态
                if (status) {
                    if (joinState == JOIN_STATE_CLOSE) {
                        joinState = JOIN_STATE_NONE
                        connectionStateSharedFlow.emit(joinState)
                    }
                } else {
                    // 主播主动关闭，自己处于候麦状态下，需要关闭候麦连线，停留在连线状态
                    if (joinState == JOIN_STATE_WAITING) {
                        // Exceptions are captured here; if the call throws, the state stays
                        // waiting.
                        val result = kotlin.runCatching { LiveApiService.exitQueue(channelName) }
                        if (result.isSuccess) {
                            val waitExitSuccess = result.getOrNull()?.data
                            // If the queue exit did not report true, this user's connection is
                            // terminated. In either branch the state becomes closed, unless
                            // terminateConnect throws.
                            val connectExitSuccess = if (waitExitSuccess != true) {
                                terminateConnect(AccountModel.getUserId())
                                true
                            } else {
                                false
                            }
                            if (waitExitSuccess == true || connectExitSuccess) {
                                joinState = JOIN_STATE_CLOSE
                                connectionStateSharedFlow.emit(joinState)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A fire-and-forget form of exitWaitConnectList whose response is dropped.
     */
    fun fastExitWaitConnectList() {
        // 调用接口退出队列
        GlobalScope.launch {
            fastExitWaitConnectListTask()
        }
    }

    private suspend fun fastExitWaitConnectListTask() {
        val response = LiveApiService.exitQueue(channelName)
        if (isResponseOk(response) && response.data == true) {
            joinState = if (mutableAllowState.value) {
                JOIN_STATE_NONE
            } else {
                JOIN_STATE_CLOSE
            }
            connectionStateSharedFlow.emit(joinState)
        }
    }

    /**
     * Clearing the channel first makes both socket filters and onConnectionUpdate reject events
     * before the async reset runs.
     */
    fun onLogout() {
        LiveLogHelper.instance.log(channelName, "logout", null)
        channelName = null

        // 重置
        GlobalScope.launch {
            resetTask()
        }
    }

    /**
     * Follows the same order as onLogout: the channel is cleared, then the reset is launched.
     */
    fun onLiveRoomFinish() {
        LiveLogHelper.instance.log(channelName, "live_room_finish", null)
        channelName = null

        // 重置所有状态
        GlobalScope.launch {
            resetTask()
        }
    }

    /**
     * Returns true only while connected or waiting. It takes the stored prompt time, truncates it
     * to midnight in the UTC+0 zone and adds one day. Before that midnight the result is the
     * inverse of key_prompt_status; after it, the result is always true. Example: a time stored at
     * 15:00 gives 00:00 of the next day, so at 23:00 the stored status decides and at 01:00 the
     * next day the result is true. A missing time reads as 0, which gives true.
     */
    fun shouldShowPrompt(): Boolean {
        if (!isConnected() && !isWaiting()) {
            return false
        }
        val time = SharedPreferenceUtil.getPreferences().getLong("key_prompt_time", 0L)
        val system = Calendar.getInstance()
        system.timeZone = TimeZone.getTimeZone("UTC+0")
        system.timeInMillis = time
        system.set(Calendar.MILLISECOND, 0)
        system.set(Calendar.SECOND, 0)
        system.set(Calendar.MINUTE, 0)
        system.set(Calendar.HOUR_OF_DAY, 0)
        system.add(Calendar.DAY_OF_YEAR, 1)
        // 时间未到
        if (System.currentTimeMillis() < system.timeInMillis) {
            return !SharedPreferenceUtil.getPreferences().getBoolean("key_prompt_status", false)
        }

        return true
    }

    /**
     * Outside code sees these values only through emissions on connectionStateFlow.
     */
    private const val JOIN_STATE_NONE = 0
    private const val JOIN_STATE_WAITING = 1
    private const val JOIN_STATE_CONNECTED = 2
    private const val JOIN_STATE_CLOSE = -1

}
