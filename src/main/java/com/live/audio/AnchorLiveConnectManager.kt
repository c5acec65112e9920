/*
 * Holds the anchor-side mic-connection state for one live room as process-wide flows, and wraps
 * the server calls that change it. onStartLiveRoom records the channel id and seeds the allow flag
 * and audience type. Server replies and pushed counts or member lists then update the flows, and
 * reset or clearState restore the defaults. Most server calls read currentChannelId, so they
 * depend on a room having been set first. Non-suspending entry points launch in GlobalScope, so
 * their flow changes land after the call returns.
 */
package com.live.audio

import com.live.bean.LiveRoomWaitConnectCountMsg
import com.live.web.AnchorLiveApiService
import com.live.web.LiveApi
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveConnectListResp
import com.fensara.live.biz.live.LiveConnectUser
import com.fensara.live.biz.live.ResponseException
import com.live.bean.AnchorSearchLiveRoomItem
import com.fensara.live.biz.live.utils.livedata.UnPeekLiveData
import com.fensara.live.network.BaseResponse
import com.fensara.live.utils.isSuccessful
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.RequestBody.Companion.toRequestBody

/**
 *@description: 连麦管理类
 */
object AnchorLiveConnectManager {

    /**
     * Timestamp of the last member list accepted by onConnectionUpdate; snapshots that are older
     * or equal are dropped against it.
     */
    private var lastTimestamp:Long = 0

    /**
     * 申请加入连麦队列命令
     */
    data class JoinQueueCmd(val channelName: String?,
                            val checkFollow: Boolean,
                            val userId: String,
                            val type: Int) {

        constructor(channelName:String?, userId: String) : this(channelName, false, userId, 1)

    }

    val joinQueueLiveData by lazy {
        UnPeekLiveData<JoinQueueCmd>()
    }

    /**
     * Has no replay or buffer, so emit suspends until every current collector takes the event, and
     * a signal sent while nobody collects is lost.
     */
    private val joinQueueSignal = MutableSharedFlow<Unit>()
    //申请连麦成功信号，对外公开用于显示UI效果
    val joinQueueSignalFlow: SharedFlow<Unit> = joinQueueSignal

    //允许连麦状态，默认开启
    private val connectAllowed = MutableStateFlow<Boolean>(true)
    val connectAllowedFlow: StateFlow<Boolean> = connectAllowed

    //用户身份
    private val audienceType = MutableStateFlow<Int>(1)
    val audienceTypeFlow: StateFlow<Int> = audienceType

    //排队人数
    private val waitConnectCount = MutableStateFlow(0)
    val waitConnectCountFlow: StateFlow<Int> = waitConnectCount

    //当前状态, 0:普通模式，-1：禁止所有人连麦,2:连麦中
    private val restrictionState = MutableStateFlow(0)
    val restrictionStateFlow: StateFlow<Int> = restrictionState

    //连麦列表
    private val connections = MutableStateFlow<List<LiveConnectUser>>(mutableListOf())
    val connectionsFlow: StateFlow<List<LiveConnectUser>> = connections

    //当前房间 id
    internal var currentChannelId: String? = null

    //只有真的发生变更了才同步
    suspend fun <T> MutableStateFlow<T>.setIfChanged(value: T) {
        if (value != this.value) {
            emit(value)
        }
    }


    /**
     * Mode 2 becomes true for the third argument, and any other mode becomes false. The signal
     * fires whenever the call returns without throwing, even if the response reports an error.
     */
    suspend fun startJoinQueue(userId: String?, mode: Int): Result<BaseResponse<Unit>> {
        val result = runCatching {
            AnchorLiveApiService.instance.joinWaitConnect(currentChannelId, userId, mode==2) as BaseResponse<Unit>
        }
        if (result.isSuccess) {
            joinQueueSignal.emit(Unit)
        }
        return result
    }

    //更新允许连麦状态
    suspend fun updateAllowStatus(state: Boolean, mode: Boolean): Result<Unit> {
        // When state is true, the change starts on this client and must be saved first: the
        // current audience type is sent with the new flag. A thrown error or an unsuccessful
        // response returns early and leaves the flows untouched. When state is false, a value the
        // server already holds is just applied locally.
        if (state) {
            //非本地刷新是需要提交服务器
            val result = runCatching {
                val response = AnchorLiveApiService.instance.setCallChatSetting(audienceTypeFlow.value, mode)
                if (!response.isSuccessful()) {
                    throw ResponseException(response)
                }
            }
            //如果不成功，直接返回
            if (result.isFailure) {
                return result
            }
        }
        connectAllowed.emit(mode)
        //只有不是在连麦中才改状态
        if (restrictionState.value != 2) {
            // For example, mode false gives -1. While the state is 2, it is left for
            // onConnectionUpdate to settle.
            restrictionState.emit(if (mode) 0 else -1)
        }
        return Result.success(Unit)
    }

    /**
     * Handle code 1 accepts the user. Success needs a successful response with data exactly true;
     * anything else, thrown errors included, comes back as a failure.
     */
    suspend fun agreeConnect(userId: String?): Result<Unit> {
        return try {
            val response =
                AnchorLiveApiService.instance.handleWaitConnect(currentChannelId, userId, 1)
            if (!response.isSuccessful() || response.data != true) throw ResponseException(response)
            Result.success(Unit)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    fun clearConnections() {
        GlobalScope.launch {
            connections.emit(mutableListOf())
        }
    }

    //拒绝连麦
    suspend fun refuseConnect(userId: String?) : Result<Unit> {
        return try {
            // Same checks as agreeConnect, with handle code 0.
            val response =
                AnchorLiveApiService.instance.handleWaitConnect(currentChannelId, userId,0)
            if (!response.isSuccessful() || response.data != true) throw ResponseException(response)
            Result.success(Unit)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    //更新包括身份在内的各种限制
    fun updateRestrictions(needRemote: Boolean, audienceType: Int) {
        // With no room set, the call does nothing, including the local-only path.
        if (currentChannelId==null) return
        GlobalScope.launch {
            if (!needRemote) {
                this@AnchorLiveConnectManager.audienceType.emit(audienceType)
                return@launch
            }
            // Sends the new type with the current allow flag and changes the local type only on a
            // successful reply; failures are dropped silently.
            val result = runCatching {
                AnchorLiveApiService.instance.setCallChatSetting(audienceType, connectAllowed.value)
            }
            val response = result.getOrNull()
            if (response != null && response.isSuccessful()) {
                this@AnchorLiveConnectManager.audienceType.emit(audienceType)
            }
        }
    }

    suspend fun sendInvitation(channelId: String?, toUserId: String?): BaseResponse<Boolean> {
        return AnchorLiveApiService.inviteUser(channelId ?: currentChannelId.orEmpty(), toUserId.orEmpty())
    }

    //更新连麦成员
    suspend fun updateConnectionList(): Result<BaseResponse<LiveConnectListResp>> {
        val result = runCatching {
            LiveApiService.getConnectList(currentChannelId)
        }
        val body = result.getOrNull()
        if (body != null && body.isSuccessful()) {
            val data = body.data
            // A reply with no timestamp is not applied, since snapshots are ordered by it; a
            // missing user list counts as empty.
            if (data?.timestamp != null) {
                onConnectionUpdate(data.timestamp!!, data.users?: mutableListOf())
            }
        }
        return result
    }

    /**
     * The channel id clears at once, but the flow writes finish later in the launched coroutine.
     */
    fun reset() {
        currentChannelId = null
        GlobalScope.launch {
            restrictionState.setIfChanged(0)
            connectAllowed.setIfChanged(true)
            audienceType.setIfChanged(1)
            connections.emit(mutableListOf())
            waitConnectCount.emit(0)
        }
    }

    fun onStartLiveRoom(searchLiveRoomItem: AnchorSearchLiveRoomItem?) {
        // A null channel id keeps the room that was set before.
        if (searchLiveRoomItem?.channelId != null) {
            currentChannelId = searchLiveRoomItem.channelId
        }
        GlobalScope.launch {
            // Server-held values are applied locally only, and only when they differ from the
            // current flows.
            searchLiveRoomItem?.callChatInfo?.open?.let {
                if (connectAllowed.value != it) updateAllowStatus(
                    false,
                    it
                )
            }
            searchLiveRoomItem?.callChatInfo?.audienceType?.toInt()?.let {
                if (audienceType.value != it) updateRestrictions(false, it)
            }
        }
    }

    fun onConnectionUpdate(timestamp: Long, users: List<LiveConnectUser>) {
        // With lastTimestamp at 100, a snapshot stamped 100 is ignored and one stamped 101 is
        // taken. The channel check comes before the stamp is recorded, so snapshots outside a room
        // don't advance it.
        if (lastTimestamp>=timestamp) return

        if (currentChannelId == null) {
            return
        }
        lastTimestamp = timestamp
        // Any connected user forces state 2. An empty list falls back to 0 or -1, according to the
        // allow flag.
        GlobalScope.launch {
            connections.emit(users)
            //用于控制UI显示
            val state = if (users.isNotEmpty()) 2 else if (connectAllowed.value) 0 else -1
            restrictionState.setIfChanged(state)
        }
    }

    fun updateWaitConnectCount(msg: LiveRoomWaitConnectCountMsg?) {
        val totalCount = msg?.totalCount
        // Counts pushed for another room, or with no count, are ignored.
        if(msg != null && totalCount != null && msg.channelId == currentChannelId) {
            GlobalScope.launch {
                //直接更新人数
                waitConnectCount.emit(totalCount)
            }
        }

    }

    fun onWaitCountChanged(count: Int?, channelName: String?) {
        if (count != null) {
            // When no room is set, a null channelName still matches and its count is applied.
            if (channelName == currentChannelId) {
                GlobalScope.launch {
                    //还是更新人数
                    waitConnectCount.emit(count)
                }
            }
        }
    }

    /**
     * Runs the same steps as reset.
     */
    fun clearState() {
        currentChannelId = null
        GlobalScope.launch {
            restrictionState.setIfChanged(0)
            connectAllowed.setIfChanged(true)
            audienceType.setIfChanged(1)
            connections.emit(mutableListOf())
            waitConnectCount.emit(0)
        }
    }

}
