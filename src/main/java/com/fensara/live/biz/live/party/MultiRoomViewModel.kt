/*
 * Tracks which party room backgrounds the user has already seen and counts the seconds since the
 * view model was created. getBgList fetches the room's background codes and raises newBgFlag for
 * unseen ones, and onClickNewBackground saves the current codes as seen and lowers the flag.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MultiRoomViewModel : ViewModel() {

    /**
     * Holds the distinct background codes joined with semicolons, read from storage once at
     * creation.
     */
    val bgVersionFlow = MutableStateFlow<String?>(SharedPreferenceUtil.get("party_bg_version", null))
    val newBgFlag = MutableStateFlow(false)

    fun onClickNewBackground() {
        // Only this call saves the version, so codes fetched by getBgList stay new until the user
        // clicks.
        SharedPreferenceUtil.put("party_bg_version", bgVersionFlow.value)
        viewModelScope.launch {
            newBgFlag.emit(false)
        }
    }

    val elapsedSeconds = MutableStateFlow(0L)
    private var ticking = true

    init {
        if (elapsedSeconds.value == 0L) {
            // Runs in viewModelScope, so the ticker stops when the view model is cleared.
            viewModelScope.launch(Dispatchers.IO) {
                while (ticking) {
                    elapsedSeconds.value = elapsedSeconds.value + 1
                    delay(1000L)
                }
            }
        }
    }

    // Raises newBgFlag when the room offers a background code not seen in the stored version
    internal fun getBgList(roomInfo: SearchLiveRoomItem) {
        viewModelScope.launch {
            runCatching {
                LiveApiService.getPartyBgList(roomInfo.channelId).data
                    ?.mapNotNull { it.code }?.distinct()?.joinToString(";") { it }
            }.onSuccess { code ->
                if (code.isNullOrEmpty()) return@onSuccess
                val oldCode = bgVersionFlow.value?.split(";")?.toHashSet()
                val codes = code?.split(";")?.toHashSet()
                bgVersionFlow.emit(code)
                // For example, with a;b stored and a;b;c fetched, c is unseen and the flag is set;
                // with nothing stored, every fetched code counts as new.
                if (codes?.any { newCode -> oldCode == null || !oldCode.contains(newCode) } == true) {
                    newBgFlag.emit(true)
                }

            }.onFailure {
                it.printStackTrace()
            }
        }
    }
}
