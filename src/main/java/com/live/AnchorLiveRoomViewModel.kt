/*
 * Holds the anchor live room's screen state as LiveData and flows, and calls the live API to load
 * room info and to close the room. fetchRoomInfo and exitLiveRoom run on viewModelScope and always
 * post a Result whose code is Successful, Null or Error, so observers branch on the code rather
 * than on whether data is null. A per-second counter runs from creation, and a stored preference
 * drives the red dot on the room-manager menu. The shared Timer is cancelled in onCleared, so
 * tasks scheduled on it stop with the view model.
 */
package com.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.live.bean.CloseRoomInfo
import com.live.bean.LiveRoomBill
import com.live.bean.LiveRoomEssential
import com.live.bean.UserDialogParameter
import com.live.web.AnchorLiveApiService
import com.live.web.LiveApi
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.live.bean.AnchorSearchLiveRoomItem
import com.fensara.live.biz.live.party.prepare.LiveRegulationsViewModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.isSuccessful
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Timer

class AnchorLiveRoomViewModel : LiveRegulationsViewModel() {

    val closeRoomInfo = MutableLiveData<CloseRoomInfo>()
    val roomBill = MutableLiveData<Result<LiveRoomBill>>()
    var liveRoomEssential = MutableLiveData<LiveRoomEssential>()
    val searchLiveRoomItem = MutableLiveData<AnchorSearchLiveRoomItem>()
    val msgLinkData = MutableLiveData<LiveRoomMsgLinkDataUser>()
    val liveDuration = MutableLiveData<Long>()
    /**
     * Starts as a Null result rather than null, so readers get a Result with no data before the
     * first fetch completes.
     */
    val roomInfo = MutableLiveData<Result<AnchorSearchLiveRoomItem>>(
        Result(null, ResultCode.Null)
    )
    val userDialogParameter = MutableLiveData<UserDialogParameter>()
    val pendingLinkData = MutableLiveData<LiveRoomMsgLinkDataUser>()
    val unitEvent = MutableLiveData<Unit>()
    val shareLink = MutableLiveData<String>()
    val startTimeLiveData = MutableLiveData<Long>()
    // The user an act-luck message should @-mention, and the last act-luck result's user.
    val actLuck = MutableLiveData<LiveRoomMsgLinkDataUser>()
    var setActLuckResult: LiveRoomMsgLinkDataUser? = null
    val firstLoadFirstMessagesStatus = MutableStateFlow(false)
    val userEnteredEvent = MutableLiveData<LiveRoomMsgLinkDataUser?>()
    val userLeftEvent = MutableLiveData<LiveRoomMsgLinkDataUser?>()

    /**
     * Lazy, so the preference is read only on first use; it defaults to true, which shows the dot
     * until the menu has been clicked once.
     */
    @get:JvmName("redDotFlowLazy")
    private val redDotFlow by lazy {
        MutableStateFlow<Boolean>(
            SharedPreferenceUtil.getBoolean(
                "live_menu_room_manager_red_dot",
                true
            )
        )
    }

    val timer = Timer()
    val elapsedSeconds = MutableStateFlow<Long>(0)

    init {
        if (elapsedSeconds.value == 0L) {
            // Counts up once per second for as long as the view model lives
            viewModelScope.launch(Dispatchers.IO) {
                while (true) {
                    // viewModelScope cancels this loop at its delay when the view model is
                    // cleared; after 3 ticks the value is 3.
                    elapsedSeconds.value += 1
                    delay(1000L)
                }
            }
        }
    }

    override fun onCleared() {
        timer.cancel()
    }

    /**
     * Refreshes the room info (audience count, mic and leave state) every 10 seconds on the shared
     * timer, for as long as the view model lives.
     */
    fun scheduleFetchAuditorium() {
        timer.schedule(AuditoriumFetchTask(this), 10_000L, 10_000L)
    }

    fun getRedDotFlow() = redDotFlow

    fun onClickRoomManagerMenu() {
        // The preference is written first so the dot stays hidden on later launches, then false is
        // emitted to current collectors.
        SharedPreferenceUtil.putBoolean("live_menu_room_manager_red_dot", false)
        viewModelScope.launch {
            getRedDotFlow().emit(false)
        }
    }

    fun fetchRoomInfo(channelId: String) {
        viewModelScope.launch {
            try {
                val response = RetrofitManager
                    .getRetrofit(AnchorLiveApiService.HOST)
                    .create(LiveApi::class.java)
                    .getRoomInfo(AccountModel.instance.getToken(), channelId, "")
                // A reply that is not successful posts Null, kept apart from Error, which only
                // marks a thrown exception.
                if (response.isSuccessful()) {
                    roomInfo.value = Result(response.data, ResultCode.Successful)
                } else {
                    roomInfo.value = Result(null, ResultCode.Null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                roomInfo.value = Result(null, ResultCode.Error)
            }
        }
    }

    fun exitLiveRoom() {
        viewModelScope.launch {
            try {
                val response = RetrofitManager
                    .getRetrofit(AnchorLiveApiService.HOST)
                    .create(LiveApi::class.java)
                    .closeLiveRoom(AccountModel.instance.getToken())
                if (response.isSuccessful()) {
                    if (response.data != null) {
                        roomBill.value = Result(response.data, ResultCode.Successful)
                    } else {
                        // No bill came with the exit response, so request it for the channel
                        val channelId = liveRoomEssential.value?.channelId
                        val quitResponse = RetrofitManager
                            .getRetrofit(AnchorLiveApiService.HOST)
                            .create(LiveApi::class.java)
                            .getRoomBill(AccountModel.instance.getToken(), channelId)
                        // Posted as Successful whatever the bill request returns, so data can be
                        // null here.
                        roomBill.value = Result(quitResponse.data, ResultCode.Successful)
                    }
                } else {
                    roomBill.value = Result(null, ResultCode.Null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                roomBill.value = Result(null, ResultCode.Error)
            }
        }
    }
}
