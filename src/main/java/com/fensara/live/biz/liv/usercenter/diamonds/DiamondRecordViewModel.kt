/*
 * Holds the diamond record screen's state: a list of time ranges fetched from the network, and one
 * RecordState for each record type. fetchDiamondRecordTimeRange calls getDiamondTime with the
 * account token. On success it publishes the items into timeItemsFlow; on failure or on an
 * exception, the flow keeps its old value. getRecordState maps each type to its own fixed object,
 * so each tab keeps separate state for as long as the view model lives.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import androidx.lifecycle.ViewModel
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.isSuccessful
import kotlinx.coroutines.flow.MutableStateFlow

class DiamondRecordViewModel : ViewModel() {

    /**
     * Null until a successful fetch, and set to null again if the data or its list is null.
     */
    val timeItemsFlow = MutableStateFlow<List<DiamondTimeItem>?>(null)

    suspend fun fetchDiamondRecordTimeRange() {
        try {
            val diamondTime = RetrofitManager
                .getRetrofit(LiveApiService.HOST)
                .create(LiveApi::class.java)
                .getDiamondTime(AccountModel.token)
            if (diamondTime.isSuccessful) {
                // The items are sorted newest first: start times 100, 300 and 200 are published as
                // 300, 200, 100.
                timeItemsFlow.value =
                    diamondTime.data?.timeItemList?.sortedByDescending { it.startTime }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each state starts with an empty map, an Int flow at 0 and a Boolean flow at false.
     */
    val diamondState = RecordState(mutableMapOf(), MutableStateFlow(0), MutableStateFlow(false))
    val taskState = RecordState(mutableMapOf(), MutableStateFlow(0), MutableStateFlow(false))
    val gameDiamondState = RecordState(mutableMapOf(), MutableStateFlow(0), MutableStateFlow(false))
    val luckGiftState = RecordState(mutableMapOf(), MutableStateFlow(0), MutableStateFlow(false))
    val otherState = RecordState(mutableMapOf(), MutableStateFlow(0), MutableStateFlow(false))

    fun getRecordState(type: DiamondRecordType): RecordState {
        return when (type) {
            DiamondRecordType.Diamond -> diamondState
            DiamondRecordType.Task -> taskState
            DiamondRecordType.GameDiamond -> gameDiamondState
            DiamondRecordType.LuckGift -> luckGiftState
            DiamondRecordType.Other -> otherState
        }
    }
}
