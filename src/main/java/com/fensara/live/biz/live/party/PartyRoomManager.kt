/*
 * Keeps the state of one voice party room in a single object: the media channel join, the seat
 * list, the leave status and the room music controller. Seat changes flow from server calls into
 * onSeatListUpdate, which publishes a new list on the seat StateFlow through roomScope, guarded by
 * a timestamp. Local actions (join, leave, operate, audio settings) rewrite the list right away
 * with timestamp 0, while refreshSeatList applies server snapshots. joinChannel expects player to
 * be set, and destroyPlayer tears everything down in order while playerActive is true.
 */
package com.fensara.live.biz.live.party

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomStatusResp
import com.fensara.live.biz.live.OperatePartySeatReq
import com.fensara.live.biz.live.PartySeatAudioConfig
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.biz.live.SettingUserPartyReq
import com.fensara.live.biz.live.logger.CommonInfoLog
import com.fensara.live.biz.live.logger.FromUserIdEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.music.LoopMode
import com.fensara.live.biz.live.music.RoomMusicController
import com.fensara.live.biz.live.music.ModeKt.codeToMode
import com.fensara.live.biz.live.party.popup.AudioTurnOffDialog
import com.fensara.live.biz.live.GameStatus
import com.fensara.live.App
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.live.RtcConfigHelper
import com.fensara.live.biz.live.utils.LiveRoomCofManager
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import com.fensara.live.biz.live.socket.LiveRoomWebSocketOperator
import com.fensara.live.biz.live.socket.WebSocketEventCenter
import com.fensara.live.biz.live.stream.player.RtcEngineHelper
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.bindToScope
import com.fensara.live.utils.isSuccessful
import io.agora.rtc2.ChannelMediaOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 语聊房管理器
 * 单例模式管理语聊房的生命周期
 */
object PartyRoomManager {

    // 语聊房播放器实例
    var player: PartyRoomPlayerImpl? = null

    // 单例作用域
    var roomScope: CoroutineScope? = null
    /**
     * Created on join success only when LiveStrategyModel.isRoomMusicEnabled, and released and
     * nulled in destroyPlayer.
     */
    var roomMusicController: RoomMusicController? = null
    /**
     * The current room id; the network calls here read it with !! and throw if no room is joined.
     */
    var roomJob: Job? = null
    var channelId: String? = null

    /**
     * Being a StateFlow, a new list equal to the current one does not notify collectors again.
     */
    val _roomStatusState = MutableStateFlow<LiveRoomStatusResp?>(null)
    val roomStatus: StateFlow<LiveRoomStatusResp?> = _roomStatusState
    val _leaveStatusState = MutableStateFlow<LiveRoomStatusResp?>(null)
    val leaveStatus: StateFlow<LiveRoomStatusResp?> = _leaveStatusState
    val _seatListState = MutableStateFlow<List<PartySeatInfo>>(ArrayList())
    val seatList: StateFlow<List<PartySeatInfo>> = _seatListState
    /**
     * replay = 1, so a late collector still gets the last seat event.
     */
    val _seatEventFlow = MutableSharedFlow<Any>(replay = 1)
    val seatEvents = _seatEventFlow
    /**
     * No replay: only collectors active at emit time see a mic event.
     */
    val _micEventFlow = MutableSharedFlow<Int>(replay = 0)
    val micEvents = _micEventFlow

    /**
     * Last room status pushed through updateLeaveInfo, and mirrored into leaveStatus.
     */
    var leaveInfo: LiveRoomStatusResp? = null
    /**
     * Timestamp of the last applied seat list; forced updates store 0, so the next server snapshot
     * with any positive timestamp is accepted.
     */
    var seatListTimestamp = 0L
    /**
     * Sequence of the seat a join is in flight for, and null once the request returns or fails.
     */
    var pendingSequence: Int? = null
    var inPartyRoom = false
    var joined = false
    var playerActive = false
    var joinedUserIds = HashSet<String>()
    var playerScope: CoroutineScope? = null
    var lastAudioOpen: Boolean? = null
    var seatJoining = false
    /**
     * Set once the room screen has been set up for the joined channel.
     */
    var isEnteringRoom = false
    /**
     * Whether the room fragment is visible in its host.
     */
    var isVisible = false
    /**
     * The latest game status polled for the room.
     */
    var gameStatus: GameStatus? = null

    val instance: PartyRoomManager get() = this
    val MY_PARTY_ROOM_CHANNEL_ID get() = channelId
    val audioRoomCofManager get() = LiveRoomCofManager
    val roomStatusState get() = _roomStatusState
    val leaveStatusState get() = _leaveStatusState
    val seatListState get() = _seatListState
    val seatInfoFlow get() = _seatListState
    val seatEventFlow get() = _seatEventFlow

    /**
     * Wraps a caller callback: it adds room setup on join success and passes every callback
     * through to the delegate.
     */
    class InnerPartyRoomPlayerCallback(
        private val delegate: PartyRoomPlayerImpl.Callback?,
        private val contentType: String?,
    ) : PartyRoomPlayerImpl.Callback {
        /**
         * Called once the media channel is joined.
         */
        override fun onReady() {
            channelId?.let {
                // Subscribes the WebSocket room for the joined channel, passing the content type
                // given to this callback.
                LiveRoomWebSocketOperator.subscribeRoom(it, false, contentType)
            }
            // Each socket reconnect tells the server again that this user is in the room, and
            // bindToScope ties the subscription's lifetime to roomScope.
            val subscribe = WebSocketEventCenter.connectedSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(JoinSuccessSocketNotifier)

            subscribe.bindToScope(roomScope)
            // Loads the server seat list right after the media join, and keeps the seat taken
            // alive with the heartbeat; both run only if roomScope is set.
            roomScope?.launch { refreshSeatList() }
            roomScope?.launch { onJoinSuccessBody() }
            delegate?.onReady()
            if (LiveStrategyModel.isRoomMusicEnabled) {
                // Initialize room music controller
                roomMusicController = RoomMusicController()
                player?.let {
                    val audioPlayer = it.audioPlayer
                    if (audioPlayer != null) {
                        // Volume defaults to 100 when nothing was saved.
                        val savedVolume = SharedPreferenceUtil.getInt("room_music_volume", 100)
                        val savedModeValue = SharedPreferenceUtil.getInt("room_music_mode", -1)
                        // A missing mode is read as -1, and any code not in codeToMode falls back
                        // to LoopMode.
                        val initialMode = codeToMode[savedModeValue] ?: LoopMode
                        val savedMuted = SharedPreferenceUtil.getBoolean("room_music_mute", false)

                        // The controller is only initialised when the player exposes an audio
                        // player, and otherwise it stays created but uninitialised.
                        roomMusicController?.init(
                            audioPlayer,
                            savedVolume,
                            initialMode,
                            savedMuted
                        )
                    }
                }
            }

        }

        override fun onSpeakingChanged(uid: Int, b: Boolean) {
            delegate?.onSpeakingChanged(uid, b)
        }

        override fun onRemoteVideoReady() {
            delegate?.onRemoteVideoReady()
        }

        override fun onError(msg: String?) {
            delegate?.onError(msg)
        }
    }

    /**
     * Creates the player and its RTC engine for a new room; the callback hears the player's
     * events through InnerPartyRoomPlayerCallback.
     */
    fun initPlayer(callback: PartyRoomPlayerImpl.Callback, contentType: String?) {
        roomScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        playerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        player = PartyRoomPlayerImpl().also { p ->
            p.callback = InnerPartyRoomPlayerCallback(callback, contentType)
            try {
                p.rtcEngine = RtcEngine.create(
                    App.instance,
                    DynamicConfigManager.getInstance().getString("rtck", RtcConfigHelper.rtcConfig),
                    p.agoraHandler
                )
            } catch (e: Exception) {
                LogUtil.instance().i("PartyRoomPlayerImpl", "initPlayer: error ${e.message}")
                p.callback?.onError(e.message)
            }
        }
        playerActive = true
        roomScope?.launch { initPlayerBody() }
    }

    /**
     * Keeps the running player of a minimized room and hands its events to the new callback.
     */
    fun reInitPlayer(callback: PartyRoomPlayerImpl.Callback, contentType: String?) {
        player?.callback = InnerPartyRoomPlayerCallback(callback, contentType)
        roomScope?.launch { reInitPlayer() }
    }

    /**
     * Keeps the room running after its screen closes and publishes its status for the mini player.
     */
    fun minimizePlayer(partyInfo: LiveRoomStatusResp) {
        roomScope?.launch { minimizePlayerBody(partyInfo) }
    }

    /**
     * Leaves the media channel and the room's socket channel and drops the player.
     */
    fun leaveChannel() = destroyPlayer()

    /**
     * Turns the local user's microphone on or off on their seat.
     */
    suspend fun toggleMuted(seat: PartySeatInfo, mute: Boolean) =
        runCatching { settingUserParty(!mute, !mute) }.showResult(
            if (mute) "popup_userinfo_party_seat_open_micro_success" else "party_seat_turn_on_all_audio_success"
        )

    /**
     * Seat changes by sequence, as the seat dialogs ask for them.
     */
    suspend fun updateSeat(sequence: Int, mute: Boolean? = null, playWithMyself: Boolean? = null) =
        operatePartySeat(sequence, isMute = mute, clear = playWithMyself)

    suspend fun updatePartySeat(sequence: Int, locked: Boolean) = operatePartySeat(sequence, locked = locked)

    suspend fun leaveCurrentPartySeat() = leavePartySeat()

    suspend fun loopSeatList() = loopSeatListBody()

    fun forceUpdateSeatListState(timestamp: Long, newData: List<PartySeatInfo>, forceUpdate: Boolean) =
        onSeatListUpdate(timestamp, newData, forceUpdate)

    /**
     * Accepts a seat invite: the server picks the seat, so no sequence is sent.
     */
    suspend fun agreeInvite(
        chatId: String?
    ): BaseResponse<PartySeatInfo> {
        val resp = LiveApiService.joinSeat(
            channelId!!, null, true, chatId
        )
        val isSuccess = resp.isSuccessful()
        if (isSuccess) {
            // The when checks the sequence first, so the returned seat wins even if it belongs to
            // the local user. Any other seat still holding the local user becomes an empty seat
            // that keeps its sequence, which moves the user rather than duplicating them.
            resp.data?.let { data ->
                val seats =
                    _seatListState.value
                        .map { seat ->
                            when {
                                seat.sequence == data.sequence -> data
                                seat.userInfo?.userId == AccountModel.userId ->
                                    PartySeatInfo(sequence = seat.sequence)

                                else -> seat
                            }
                        }.toMutableList()
                // Forced with timestamp 0, so it skips the staleness check and resets
                // seatListTimestamp.
                onSeatListUpdate(0L, seats, true)
            }
        }
        return resp
    }

    private suspend fun leavePartySeatFromJavaTask(channelId: String) {
        leavePartySeat(channelId)
    }

    fun updateLeaveInfo(info: LiveRoomStatusResp?) {
        leaveInfo = info
        // Runs on GlobalScope, so the leave status is published even when roomScope is null.
        GlobalScope.launch { leaveInfoTask() }
    }

    private suspend fun leaveInfoTask() {
        _leaveStatusState.emit(leaveInfo)
    }

    private suspend fun onSeatListUpdateTask(userList: List<PartySeatInfo>) {
        seatListUpdate(userList)
    }

    /**
     * The single place where seat lists are published. A non-forced update is dropped when it is
     * not newer, or when no channel is joined.
     */
    fun onSeatListUpdate(
        timestamp: Long,
        newData: List<PartySeatInfo>,
        forceUpdate: Boolean
    ) {
        // Example: with seatListTimestamp 100, a snapshot at 90 or 100 is ignored and one at 120
        // is applied.
        if (!forceUpdate && seatListTimestamp >= timestamp) return
        if (!forceUpdate && channelId == null) {
            newData.toString()
            return
        }
        newData.size
        newData.toString()
        // The timestamp is stored before the async emit, so a following snapshot is compared
        // against this list even if the emit has not run yet.
        seatListTimestamp = timestamp
        // Publishing needs roomScope. If it is null the timestamp still changes but collectors see
        // nothing.
        roomScope?.launch { onSeatListUpdateTask(newData) }
    }

    /**
     * Marks joined and stores the channel id before touching the player, so they are set even when
     * player or the current account is null and no media join happens.
     */
    fun joinChannel(channelId: String, channelName: String, token: String) {
        val chatId = channelId
        joined = true

        this.channelId = chatId

        player?.let {
            try {
                it.roomId = chatId
                it.accountId = channelName

                AccountModel.currentAccount?.let { account ->
                    RtcEngineHelper.helper.setupVideoConfig(it.rtcEngine)

                    // 加入频道
                    val channelOptions = ChannelMediaOptions()
                    // Remote audio and video are not subscribed automatically on join.
                    channelOptions.autoSubscribeAudio = false
                    channelOptions.autoSubscribeVideo = false
                    // Leaves any previous channel first, so the engine joins this one from a clean
                    // state.
                    it.rtcEngine?.let { engine ->
                        engine.leaveChannel()
                        LogUtil.instance().i(
                            "PartyRoomPlayerImpl",
                            "joinChannel: channelName=$channelName"
                        )

                        it.rtcEngine?.enableAudio()
                        // Joins with the account's user id as the string user account, and the
                        // returned code is only logged.
                        val ret = engine.joinChannelWithUserAccount(
                            token,
                            channelName,
                            account.userInfo?.userId,
                            channelOptions
                        )
                        LiveLogHelper.instance.log(
                            LiveLogType.LiveJoinChannel,
                            CommonInfoLog("joinChannelResult : $ret")
                        )
                    }
                }

            } catch (e: Exception) {
                // Any failure in config or join is logged, shown as a toast and logged as a join
                // failure, and it is not rethrown.
                LogUtil.instance().i("PartyRoomPlayerImpl", "joinChannel: error ${e.message}")
                e.printStackTrace()
                ToastUtils.show("setupVideoConfig fail:${e.message}")
                LiveLogHelper.instance.log(
                    LiveLogType.LiveJoinChannelFailed,
                    CommonInfoLog("joinChannelFailed : $channelId,msg = ${e.message}")
                )
            }

        }
    }


    /**
     * Returns the list position of the first seat held by userId, or -1 if none.
     */
    fun findSeatIndex(userId: String): Int =
        _seatListState.value.indexOfFirst { it.userInfo?.userId == userId }

    fun isUserOnSeat(userId: String): Boolean = findSeatIndex(userId) != -1

    /**
     * Null or empty ids are never reported as joined.
     */
    fun isJoinedUser(userId: String?): Boolean {
        if (userId.isNullOrEmpty()) return false
        return joinedUserIds.contains(userId)
    }


    /**
     * Java entry point. Because it runs on the lifecycle scope, the leave request is cancelled
     * with that lifecycle.
     */
    @JvmOverloads
    fun leavePartySeatFromJava(
        scope: LifecycleCoroutineScope,
        channelId: String,
    ) {
        scope.launch {
            leavePartySeatFromJavaTask(channelId)
        }
    }

    /**
     * Toggles the local user's audio and returns whether the server accepted it. A null actor
     * returns false with no request.
     */
    suspend fun triggerMicro(
        fragmentManager: FragmentManager,
        actor: PartySeatInfo?,
    ): Boolean {
        if (actor == null) return false
        // True only when the seat's audio is explicitly closed, so the call turns it on. A null
        // audio config counts as open, so the call turns it off.
        val audioOpen = actor.audio?.open == false
        // Turning audio off while room music plays first asks the user through a dialog.
        return if (!audioOpen && roomMusicController?.isPlaying() == true) {
            // Suspends until the dialog reports an option or is dismissed. The isActive checks let
            // only the first of the two resume the continuation.
            val mode = suspendCancellableCoroutine<Int?> { continuation ->
                val dialog = AudioTurnOffDialog()
                dialog.onOptionSelectedListener = { option ->
                    if (continuation.isActive) continuation.resume(option)
                }
                dialog.dismissListener = { if (continuation.isActive) continuation.resume(null) }
                dialog.show(fragmentManager, "close_audio")
            }
            // Dismissing the dialog without a choice cancels the toggle.
            if (mode == null) return false
            // Example: option 1 gives 1 and 2 = 0, so onlyMic is true; option 3 gives 2, so
            // onlyMic is false.
            val onlyMic = (mode and 2) == 0
            runCatching { settingUserParty(false, onlyMic) }.showResult(
                if (onlyMic) "party_seat_turn_off_mic_only_success" else "popup_userinfo_party_seat_open_micro_success"
            )
        } else {
            // Here both the local and the remote flag take the new value.
            runCatching { settingUserParty(audioOpen, audioOpen) }.showResult(
                if (audioOpen) "party_seat_turn_on_all_audio_success" else "popup_userinfo_party_seat_open_micro_success"
            )
        }
    }

    /**
     * Shows the success string for an accepted response, the server message for a rejected one, or
     * a generic error for an exception, and returns true only on success.
     */
    private fun Result<BaseResponse<Boolean>>.showResult(success: String): Boolean {
        getOrNull()?.let { response ->
            if (response.isSuccessful()) {
                ToastUtils.show(StringsHelper.getString(success))
                return true
            }
            ToastUtils.show(response.msg ?: "")
        }
        if (exceptionOrNull() != null) {
            ToastUtils.show(StringsHelper.getString("error"))
        }
        return false
    }

    fun updateLiveStatus() {
        // The room status returned by the server replaces leaveInfo and is republished.
        LiveApiService.updateLiveStatus(UpdateLiveStatusCallback(false))
    }


    /**
     * Sends channelId and toUserId as a JSON map, and the response is returned unchanged.
     */
    suspend fun inviteToPartySeat(toUserId: String): BaseResponse<Boolean> {
        val channelId = channelId!!
        val response = RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java).inviteToSeat(
            AccountModel.token,
            GsonHolder.gson
                .toJson(hashMapOf<String, String?>().apply {
                    put("channelId", channelId)
                    put("toUserId", toUserId)
                })
                .toRequestBody()
        )
        response.isSuccessful()
        return response
    }


    /**
     * Only audioOpen is sent to the server. remoteAudioOpen is only recorded locally in
     * lastAudioOpen.
     */
    suspend fun settingUserParty(audioOpen: Boolean, remoteAudioOpen: Boolean): BaseResponse<Boolean> {
        val channelId = channelId!!
        val response = RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java).setUserParty(
            AccountModel.token,
            GsonHolder.gson
                .toJson(SettingUserPartyReq(channelId, audioOpen))
                .toRequestBody()
        )
        if (response.isSuccessful()) {
            val seats = _seatListState.value.map {
                when {
                    // The local user's seat gets a fresh audio config with just open set, so any
                    // other fields take their defaults.
                    it.userInfo?.userId == AccountModel.userId ->
                        it.copy(audio = PartySeatAudioConfig().apply { open = audioOpen })

                    else -> it
                }
            }.toMutableList()
            lastAudioOpen = remoteAudioOpen
            onSeatListUpdate(0L, seats, true)
        }
        return response
    }

    /**
     * Moves the local user to seatIndex. seatIndex is used as a list position to look up the old
     * seat and as a sequence to mark it, so both must point at the same seat.
     */
    suspend fun joinPartySeat(
        seatIndex: Int,
        wantMute: Boolean?,
        userId: String?,
    ): BaseResponse<PartySeatInfo> {
        // Logs the up-mic click only when userId already sits on a seat.
        seatList.value.find { it.userInfo?.userId == userId }?.let {
            LiveLogHelper.instance.log(
                LiveLogType.ClickPartyUpMic,
                FromUserIdEventData(
                    AccountModel.userId.toString(),
                    userId.toString(),
                    type = "2"
                )
            )
        }
        // Taken before the join, so the mic event below fires only on a first move onto a seat.
        val isOnSeat = isUserOnSeat(AccountModel.userId ?: "")
        try {
            seatJoining = false
            var tempSeat: PartySeatInfo? = null
            val oldSeat = _seatListState.value.getOrNull(seatIndex)
            // Only an empty seat is marked as joining before the request, which gives immediate
            // feedback.
            if (oldSeat != null && oldSeat.userInfo == null) {
                pendingSequence = seatIndex
                onSeatListUpdate(0L, _seatListState.value.map {
                    if (it.sequence == seatIndex) {
                        it.copy(isJoining = true).also { updated -> tempSeat = updated }
                    } else it
                }.toMutableList(), true)
            }
            // Asks for mute only when wantMute is true and the marked seat is not already muted.
            // If no seat was marked, tempSeat is null and wantMute alone decides.
            val resp = LiveApiService.joinSeat(
                channelId!!, seatIndex, wantMute == true && tempSeat?.mute != true, null
            )
            pendingSequence = null
            if (resp.isSuccessful() && resp.data != null) {
                val data = resp.data!!
                onSeatListUpdate(
                    0L, _seatListState.value.map { item ->
                        when {
                            // Same replacement rule as agreeInvite: the server's seat wins and the
                            // user's old seat is emptied.
                            item.sequence == data.sequence -> data
                            item.userInfo?.userId == AccountModel.userId ->
                                PartySeatInfo(sequence = item.sequence)

                            else -> item
                        }
                    }.toMutableList(), true
                )
                if (!isOnSeat) _micEventFlow.emit(1)
            } else if (tempSeat != null) {
                onSeatListUpdate(
                    0L, _seatListState.value.map {
                        if (it.sequence == seatIndex && it.userInfo == null) it.copy(isJoining = false) else it
                    }.toMutableList(), true
                )
            }
            return resp
        } catch (e: Exception) {
            // On an exception the joining mark is removed from the still-empty seat, and the error
            // is rethrown to the caller.
            pendingSequence = null
            val seat = _seatListState.value.getOrNull(seatIndex)
            if (seat != null && seat.userInfo == null) {
                onSeatListUpdate(
                    0L, _seatListState.value.map {
                        if (it.sequence == seatIndex) it.copy(isJoining = false) else it
                    }.toMutableList(), true
                )
            }
            throw e
        }
    }

    /**
     * Network errors are swallowed by runCatching. A response without data or without a timestamp
     * is ignored.
     */
    suspend fun refreshSeatList() = runCatching {
        LiveApiService.getSeatList(channelId)
    }.onSuccess { response ->
        if (response.isSuccessful() && response.data != null && response.data!!.timestamp != null) {
            val users = response.data?.users
            // Seats whose user has no Agora uid yet force a full refresh with timestamp 0
            val hasEmptyUid = users?.firstOrNull {
                it.userInfo != null && it.userInfo!!.agoraUid == null
            } != null
            onSeatListUpdate(
                if (hasEmptyUid) 0L else response.data!!.timestamp!!,
                response.data!!.users ?: ArrayList(),
                hasEmptyUid
            )
        }
    }

    /**
     * Changes one seat by sequence. Null arguments are left out of the request.
     */
    suspend fun operatePartySeat(
        sequence: Int,
        isMute: Boolean? = null,
        locked: Boolean? = null,
        clear: Boolean? = null,
    ): BaseResponse<Boolean> {
        val channelId = channelId!!
        val response = RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java).operatePartySeat(
            AccountModel.token,
            GsonHolder.gson
                .toJson(OperatePartySeatReq(channelId, clear, locked, isMute, sequence))
                .toRequestBody()
        )
        if (response.isSuccessful()) {
            onSeatListUpdate(0L, _seatListState.value.map {
                when {
                    it.sequence != sequence -> it
                    // Any non-null clear empties the seat. Otherwise a null locked or isMute keeps
                    // the seat's current value.
                    clear != null -> PartySeatInfo(sequence = sequence)
                    else -> it.copy(locked = locked ?: it.locked, mute = isMute ?: it.mute)
                }
            }.toMutableList(), true)
        }
        return response
    }

    /**
     * The default reads the current channelId when called, and throws if no room is joined.
     */
    suspend fun leavePartySeat(channelId: String = PartyRoomManager.channelId!!): BaseResponse<Boolean> {
        val response = RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java).leavePartySeat(
            AccountModel.token,
            GsonHolder.gson
                .toJson(hashMapOf<String, String?>().apply {
                    put("channelId", channelId)
                })
                .toRequestBody()
        )
        // The local user's seat is emptied only when the server returns data.
        if (response.isSuccessful() && response.data != null) {
            onSeatListUpdate(0L, _seatListState.value.map {
                when {
                    it.userInfo?.userId == AccountModel.userId ->
                        PartySeatInfo(sequence = it.sequence)

                    else -> it
                }
            }.toMutableList(), true)
        }
        return response
    }

    /**
     * The request body carries the id under the chatId key.
     */
    suspend fun refuseInvite(chatId: String?): BaseResponse<Unit> {
        val response = RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java).refuseInvite(
            AccountModel.token,
            GsonHolder.gson
                .toJson(hashMapOf<String, String?>().apply {
                    put("chatId", chatId)
                })
                .toRequestBody()
        )
        if (response.isSuccessful()) response.data
        return response
    }

    /**
     * Does nothing unless playerActive is set. Clearing channelId and publishing an empty list
     * happen before roomScope is dropped, because onSeatListUpdate publishes through roomScope.
     */
    fun destroyPlayer() {
        if (playerActive) {
            if (joined) {
                channelId?.let { LiveRoomWebSocketOperator.leaveRoom(it) }
                channelId = null
                onSeatListUpdate(0L, mutableListOf(), true)
                joined = false
            }

            roomScope?.isActive
            roomScope.toString()

            // Music is released before the media engine that backs its audio player is torn down.
            roomMusicController?.release()
            roomMusicController = null

            player?.let { p ->
                p.rtcEngine?.let { rtc ->
                    rtc.leaveChannel()
                    LiveLogHelper.instance.log(
                        LiveLogType.LiveLeaveChannel,
                        CommonInfoLog("leaveChannel ${p.roomId}")
                    )
                    p.joinedChannel = false
                    p.rtcEngine?.enableAudio()
                    p.released = false
                    // Removing the handler stops engine events from reaching this player after
                    // teardown.
                    rtc.removeHandler(p.agoraHandler)
                    p.rtcEngine = null
                }
                p.callback = null
                // Passing null removes every pending message and callback posted to the handler.
                p.mainHandler?.removeCallbacksAndMessages(null)
                p.mainHandler = null
            }

            playerActive = false
            playerScope?.cancel()
            playerScope = null

            // The reset of the room state and the cancel run inside a coroutine launched on the same
            // scope, and the field is nulled right away so no new work is queued on it.
            roomScope?.let { scope -> scope.launch { destroyPlayerBody(scope) } }
            roomScope = null
        }
    }

    /**
     * Mutes or unmutes both remote playback and the local stream, and keeps the flag in released.
     */
    suspend fun setMute(flag: Boolean) {
        player?.apply {
            released = flag
            // 静音/取消静音远程音频流
            rtcEngine?.muteAllRemoteAudioStreams(flag)
            rtcEngine?.muteLocalAudioStream(flag)
        }
        // The server is updated only when the local user holds a seat. Errors are swallowed, so
        // the local mute holds even if that request fails.
        _seatListState.value.firstOrNull { it.userInfo?.userId == AccountModel.userId }
            ?.let {
                val enableAudio = !flag
                runCatching { settingUserParty(enableAudio, enableAudio) }
            }
    }
}
