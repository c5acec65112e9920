/*
 * Keeps the state of a party room and loads its chat messages, barrage items and game-guide data
 * from LiveApiService, each in its own viewModelScope coroutine. Results go out through LiveData,
 * and currentRoom is a StateFlow that is set from outside this class. Errors are caught and
 * dropped, so on failure observers get no update. setGameGuideEnabled reads currentRoom, so the
 * room should be set before the guide is turned on.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.liv.usercenter.user_task.GameGuideResp
import com.fensara.live.biz.live.ChatMessageLatest
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveItemInfo
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.SendBarrageResp
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.network.BaseResponse
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PartyRoomViewModel : ViewModel() {

    // 房间状态
    val currentRoom = MutableStateFlow<SearchLiveRoomItem?>(null)

    // 弹幕消息
    val chatMessages = MutableLiveData<List<ChatMessageLatest>>()

    // 游戏导航数据
    val gameGuideData = MutableLiveData<GameGuideResp?>()

    // 发送弹幕结果
    val sendBarrageResult = MutableLiveData<BaseResponse<SendBarrageResp>?>()

    // 可用道具列表
    val barrageItems = MutableLiveData<List<LiveItemInfo>>()

    @JvmField
    var gameGuideEnabled: Boolean = false

    fun setGameGuideEnabled(enabled: Boolean) {
        gameGuideEnabled = enabled
        if (enabled) {
            // 记住开启游戏导航的频道
            val roomItem = currentRoom.value
            // If no room is set, the channelId saved here is null.
            SharedPreferenceUtil.saveString("game_guide_channel", roomItem?.channelId)
        }
    }

    /** 拉取直播间消息列表 */
    fun fetchChatMessageLatest(channelId: String) {
        viewModelScope.launch {
            try {
                val response = LiveApiService.chatMessageLatest(channelId)
                if (response.isSuccess()) {
                    // The list is only replaced on success, so after a failed request the old
                    // messages stay.
                    chatMessages.value = response.data
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getBarrageItemInfo() {
        viewModelScope.launch {
            runCatching {
                val response = LiveApiService.barrageItemInfo()
                if (response.isSuccess()) {
                    val itemData = response.data
                    val items = itemData?.packageInfo?.itemInfos
                    // Any null along the data, packageInfo and itemInfos chain sets barrageItems
                    // to null, even when the response succeeds.
                    barrageItems.value = items
                }
            }
        }
    }

    fun getGameGuideInfo(channelId: String) {
        viewModelScope.launch {
            runCatching {
                // 至少等待 15 秒后再展示游戏导航
                val fTimeTask = viewModelScope.async {
                    // This is 15 * 1000 = 15000 ms.
                    delay(15 * 1000)
                }

                val fRequest = viewModelScope.async {
                    LiveApiService.gameGuideInfo(channelId)
                }

                // The delay and the request run at the same time. A 1 s response is shown at 15 s,
                // and a 20 s response is shown at 20 s.
                awaitAll(fTimeTask, fRequest)

                // Both tasks are already finished here, so this returns at once.
                val resp = fRequest.await()

                if (resp.isSuccess() && resp.data?.task != null) {
                    gameGuideData.value = resp.data
                }
            }
        }
    }

    /** 发送弹幕 */
    fun sendBarrageMessage(type: Int, channelId: String, content: String) {
        viewModelScope.launch {
            runCatching {
                // Only codes 143, 144 and 145 pick an endpoint. Any other code throws, runCatching
                // catches it, and nothing is posted.
                val response = when (type) {
                    143 -> {
                        LiveApiService.sendNormalBarrage(channelId, content)
                    }

                    144 -> {
                        LiveApiService.sendVipBarrage(channelId, content)
                    }

                    145 -> {
                        LiveApiService.sendSpecialBarrage(channelId, content)
                    }

                    else -> {
                        throw IllegalArgumentException("unknown type")
                    }
                }

                // Copies what was sent into the response for observers. This is skipped when data
                // is null.
                response.data?.apply {
                    this.type = type
                    this.text = content
                    this.channelId = channelId
                }

                // The response is posted whether it succeeded or not.
                sendBarrageResult.value = response
            }
        }
    }
}
