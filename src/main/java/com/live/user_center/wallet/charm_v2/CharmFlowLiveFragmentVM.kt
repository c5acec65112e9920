/*
 * Keeps a chosen time range and loads the live-stream charm flow for it, publishing the results
 * through flows that a screen collects. setTime stores the range and signals timeChangedFlow, and
 * refresh does nothing until setTime has run at least once. refresh fetches on the IO dispatcher,
 * then emits the list, weekly data, total and a loading result.
 */
package com.live.user_center.wallet.charm_v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.live.bean.CharmFlowLive
import com.live.bean.GetCharmFlowCategoryResp
import com.live.bean.WeekValidLiveData
import com.live.web.AnchorLiveApiService
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CharmFlowLiveFragmentVM : ViewModel() {
    private var startTime: Long? = null
    private var endTime: Long? = null
    val timeChangedFlow = MutableSharedFlow<Unit>(replay = 1)
    val liveList = MutableStateFlow<MutableList<CharmFlowLive>>(mutableListOf())
    // true after a successful load, false after a failed one
    val loadingFlow = MutableSharedFlow<Boolean>()
    val messageFlow = MutableSharedFlow<Any>()
    val loadMoreResultFlow = MutableSharedFlow<Boolean>()
    val totalCreditFlow = MutableStateFlow(0L)
    val weekValidFlow = MutableStateFlow<WeekValidLiveData?>(null)

    private suspend fun fetchData(): GetCharmFlowCategoryResp {
        // A missing range bound is sent as 0.
        val response = AnchorLiveApiService.instance.getCharmFlowCategory("live", startTime = startTime?:0, endTime = endTime?:0)
        // A failed call and a success with no data both become a ResponseException, so refresh's
        // onFailure handles them alike.
        if(!response.isSuccess() || response.data == null){
            throw ResponseException(response)
        }
        return response.data!!
    }


    fun refresh() {
        if(startTime == null) return
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { fetchData() }.onSuccess {
                // A null list or total is published as empty or 0.
                liveList.emit(it.liveData?: mutableListOf<CharmFlowLive>())
                weekValidFlow.emit(it.weekValidLiveData)
                totalCreditFlow.emit(it.totalCredit?: 0)
                loadingFlow.emit(true)
            }.onFailure {
                liveList.value = mutableListOf()
                weekValidFlow.emit(null)
                liveList.emit(liveList.value)
                loadingFlow.emit(false)
            }
        }
    }

    fun setTime(startTime: Long, endTime: Long) {
        this.startTime = startTime
        this.endTime = endTime
        // With replay = 1, a collector that subscribes after this emit still gets the latest time
        // change.
        viewModelScope.launch {
            timeChangedFlow.emit(Unit)
        }
    }


}
