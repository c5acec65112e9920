/*
 * Fetches the newest chat messages for a channel on the view model's coroutine scope and publishes
 * them through latestChatMessages, which stays null until the first successful response.
 */
package com.live.chat_pad

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.live.ChatMessageLatest
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AnchorChatPadViewModel : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()

    val refreshState = MutableLiveData<Boolean>()

    val errorState = MutableLiveData<Boolean>()

    val latestChatMessages = MutableStateFlow<List<ChatMessageLatest>?>(null)

    val choiceProductMode = MutableLiveData<Boolean>()

    val showLeaderboardOptPopupDialog = MutableLiveData<Unit>()

    val isShowHintAtMsgView = MutableStateFlow(false)

    // Sends the message to the room's chat on the server; a failed send is dropped.
    suspend fun sendMessage(channelId: String, message: LiveRoomChatMessage<Any>, resend: Boolean) {
        message.channelId = channelId
        runCatching { LiveApiService.sendChatMessage(GsonHolder.gson.toJson(message)) }
    }

    fun fetchChatMessageLatest(channelId: String) {
        viewModelScope.launch {
            try {
                val response = LiveApiService.fetchChatMessageLatest(channelId)
                if (response.isSuccess()) {
                    // Only a successful response replaces the list; failed responses and thrown
                    // exceptions leave the previous value in place.
                    latestChatMessages.value = response.data
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
