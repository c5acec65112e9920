/*
 * Fetches reason strings from the live API and keeps the latest successful list in a shared state
 * flow. Both fetch paths write to the same flow, so whichever finishes last decides what
 * collectors see.
 */
package com.fensara.live.biz.live.room_relation

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.utils.isSuccess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object RoomRelationManager {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; it is built on first use.
     */
    private val scope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    val reasonListFlow = MutableStateFlow<List<String>>(emptyList())

    /**
     * Exceptions from the fetch reach the caller, and the raw response is returned even on
     * failure.
     */
    suspend fun getReasonList(relation: String):BaseResponse<List<String>>?{
        val result = LiveApiService.fetchReasonList(type = relation)
        if (result.isSuccess()) {
            result.data?.let {
                reasonListFlow.emit(it)
            }
        }
        return result
    }

    fun preloadReasonList() {
        scope.launch {
            try {

                val result = LiveApiService.fetchReasonList(type = "blacklist")
                if (result.isSuccess()) {
                    result.data?.let {
                        reasonListFlow.emit(it)
                    }
                }
            } catch (e: Throwable) {
                // Errors are only logged, and the flow keeps its previous list.
                e.printStackTrace()
            }
        }
    }
}
