/*
 * Loads pages of party live rooms for one wall tag and sub tag, and publishes each outcome as a
 * FetchResult on a shared flow. fetchData reads the tag and keyword fields at call time and
 * requests the room list from the stored page id. If that request fails or returns no records, and
 * only on a refresh, it also asks for the recommend list. Paging state is updated only after a
 * room list response with code 0, and every call logs its elapsed time and a result code.
 */
package com.fensara.live.biz.live.party

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.live.PageData
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.WallTag
import com.fensara.live.biz.live.logger.LiveGetRoomListTraceLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.network.BaseResponse
import com.fensara.live.utils.awaitCallback
import com.fensara.live.utils.isResponseOk
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class PartySingleWallVM : ViewModel() {

    var wallTag: WallTag? = null

    var subTag: WallSubTag? = null

    var keyword: String? = null

    var nextPageId: String? = null

    /**
     * Created with no replay, so a result emitted while nothing collects is dropped, and emit
     * suspends until every active collector has taken the value.
     */
    val fetchResults = MutableSharedFlow<FetchResult>()

    val fetchResultsFlow: SharedFlow<FetchResult> = fetchResults

    var isFetching = AtomicBoolean(false)

    var firstPage = true

    var hasNext: Boolean? = null

    /**
     * data is the room list page, present only on success; list holds the recommend records when
     * the fallback ran, otherwise null.
     */
    class FetchResult(
        val success: Boolean,
        val data: PageData<SearchLiveRoomItem>?,
        val list: ArrayList<Any>?,
        val refreshing: Boolean,
        val message: String? = null,
        val code: Int? = null,
    )

    fun fetchData(isRefreshing: Boolean, isReload: Boolean) {
        /**
         * Any refresh drops the page id so the request starts over; loading more keeps the
         * stored id.
         */
        if (isRefreshing) {
            nextPageId = null
        }
        /**
         * An unset tag is sent as an empty string.
         */
        val category = wallTag?.tag ?: ""
        val tag = subTag?.tag ?: ""
        /**
         * Start of the elapsed time reported by every log entry below.
         */
        val start = SystemClock.elapsedRealtime()
        viewModelScope.launch {
            var roomListError: Exception? = null
            runCatching {
                var content: BaseResponse<PageData<SearchLiveRoomItem>>? = null
                var partyContent: BaseResponse<PageData<SearchLiveRoomItem>>? = null
                // An exception here is swallowed, so content stays null and the fallback check
                // below runs.
                try {
                    content = viewModelScope.async {
                        awaitCallback<BaseResponse<PageData<SearchLiveRoomItem>>> {
                            com.fensara.live.biz.live.LiveApiService.roomList(
                                nextPageId, 200, category, tag, keyword,
                                isReload,
                                "party",
                                it
                            )
                        }
                    }.await()
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    // a failed room list request falls through to the recommend list
                    roomListError = e
                }

                // A response with code 0 but an empty records list also triggers the fallback.
                if (!content.isResponseOk() || content?.data?.records.isNullOrEmpty()) {
                    partyContent = viewModelScope.async {
                        // When loading more pages this yields null, so recommendations are only
                        // mixed in on a refresh.
                        if (!isRefreshing) null else com.fensara.live.biz.live.LiveApiService.recommendList(keyword, "party")
                    }.await()
                }
                // The recommend records are wrapped in a new ArrayList<Any>; the result is null
                // when no fallback ran.
                content to partyContent?.data?.records?.let { ArrayList<Any>(it) }
            }.onSuccess {
                val (content, partyList) = it
                // Success depends only on the room list code, so code 0 with no records still
                // emits success with the recommend list attached.
                if (content != null && content.code == 0) {
                    nextPageId = content.data?.nextPageId
                    firstPage = false
                    hasNext = content.data?.hasNext
                    // Emitted in its own coroutine so the logging below does not wait for
                    // collectors.
                    viewModelScope.launch {
                        fetchResults.emit(FetchResult(true, content.data, partyList, isRefreshing))
                    }
                    LiveLogHelper.getInstance().log(
                        TraceLogType.GetRoomListTotal,
                        LiveGetRoomListTraceLog(
                            0,
                            content.msg, SystemClock.elapsedRealtime() - start,
                            category,
                            tag
                        )
                    )
                } else {
                    // A failed refresh carries a message for display; -8888 appears in it when
                    // there was no room list response.
                    viewModelScope.launch {
                        if (isRefreshing) {
                            fetchResults.emit(
                                FetchResult(
                                    false, null, partyList, true,
                                    "Refreshing failed\ncode: ${content?.code ?: -8888} ",
                                    0,
                                )
                            )
                        } else {
                            fetchResults.emit(FetchResult(false, null, partyList, false))
                        }
                    }
                    LiveLogHelper.getInstance().log(
                        TraceLogType.GetRoomListTotal,
                        if (content == null) {
                            // -101 marks a call that got no room list response at all.
                            LiveGetRoomListTraceLog(
                                -101,
                                roomListError?.toString(), SystemClock.elapsedRealtime() - start,
                                category,
                                tag
                            )
                        } else {
                            LiveGetRoomListTraceLog(
                                content.code, content.msg, SystemClock.elapsedRealtime() - start,
                                category,
                                tag
                            )
                        }
                    )
                }

            }.onFailure {
                if (it is CancellationException) throw it
                // Reached when the block above throws, for example from the recommend request; the
                // log uses -100 and the exception text.
                viewModelScope.launch {
                    if (isRefreshing) {
                        fetchResults.emit(FetchResult(false, null, null, true, "Server error", 0))
                    } else {
                        fetchResults.emit(FetchResult(false, null, null, false))
                    }
                }
                LiveLogHelper.getInstance().log(
                    TraceLogType.GetRoomListTotal,
                    LiveGetRoomListTraceLog(
                        -100, it.toString(), SystemClock.elapsedRealtime() - start,
                        category,
                        tag
                    )
                )
            }
        }
    }
}
