/*
 * Loads an anchor's task progress for the party screen and publishes it to observers through two
 * LiveData fields. getGameTask fetches this week's and last week's bet task at the same time and
 * combines them into one SouthAsiaAnchorTask. getPartyTask fetches the party task, picking the
 * task type by region. Both run in viewModelScope, and any thrown error posts null.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.PartyTaskInfo
import com.fensara.live.biz.live.SouthAsiaBonusTaskInfo
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class SouthAsiaAnchorTaskVM : ViewModel() {

    val partyTask = MutableLiveData<PartyTaskInfo>()
    /**
     * Null means the whole load failed. A non-null value can still hold null fields when one
     * week's response was not successful.
     */
    val anchorTask = MutableLiveData<SouthAsiaAnchorTask?>()

    var loaded = false

    fun getGameTask() {
        viewModelScope.launch {
            runCatching {
                // Current and previous week's bet task are requested in parallel
                val weekTask = viewModelScope.async {
                    LiveApiService.getTaskInfo(
                        "PartyRoomBetTask",
                        null
                    )
                }
                val lastWeekTask = viewModelScope.async {
                    LiveApiService.getTaskInfo(
                        "PartyRoomBetTask",
                        weekType = "preWeek"
                    )
                }

                // If either request throws, awaitAll rethrows the error here and runCatching posts
                // null. Otherwise the two awaits below only read results that are already
                // finished.
                awaitAll(weekTask, lastWeekTask)

                val weekTaskValue = weekTask.await()
                val lastWeekTaskValue = lastWeekTask.await()

                anchorTask.value = SouthAsiaAnchorTask(
                    gameTask = weekTaskValue.takeIf { it.isSuccess() }?.data?.partyGameBetTask,
                    lastWeekTask = lastWeekTaskValue.takeIf { it.isSuccess() }?.data?.partyGameBetTask
                )
            }.onFailure {
                anchorTask.value = null
            }
        }
    }

    fun getPartyTask() {
        viewModelScope.launch {
            runCatching {
                // Middle East areas request "MiddlePartyTaskV2"; every other area requests
                // "PartyTask".
                val typeV2 = if (AreaLockedManager.isMidEastFeature()) "MiddlePartyTaskV2" else "PartyTask"
                val resp = LiveApiService.getTaskInfo(typeV2, null)
                // A response that is not successful posts null, the same as a thrown error.
                partyTask.value = resp.takeIf {
                    it.isSuccess()
                }?.data?.partyTaskInfo
            }.onFailure {
                partyTask.value = null
            }
        }
    }

    data class SouthAsiaAnchorTask(val gameTask: SouthAsiaBonusTaskInfo?, val lastWeekTask: SouthAsiaBonusTaskInfo?)

}
