/*
 * Loads PK history records from the live API for a one-week window starting at startTime. Each
 * record is wrapped with the page's shared extra and its own countdown flow. The key is the
 * server's next-page cursor, null for the first page, and paging runs forward only. Response
 * errors and thrown exceptions become LoadResult.Error.
 */
package com.live.pk.invite

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.live.pk.PKHistoryListExtra
import com.live.pk.PkResultResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableStateFlow

class InvitePKRecordPagingSource(private val startTime: Long) :
    PagingSource<String, InvitePKRecordPagingSource.ResultExtra>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, ResultExtra> {
        return try {
            val s = params.key
            // The window ends 7 × 24 × 60 × 60 × 1000 = 604,800,000 later, so startTime is in
            // milliseconds.
            val response = LiveApiService.fetchRecordPage(
                startTime = startTime,
                endTime = startTime + 7 * 24 * 60 * 60 * 1000,
                size = params.loadSize,
                nextPageId = s
            )
            if (response.isSuccess) {
                // If hasNext is true the cursor must be non-null; otherwise the !! throws and the
                // catch turns that into an Error.
                LoadResult.Page(
                    data = response.data?.let { page ->
                        page.records?.run {
                            // Records are sorted ascending by begTime and then reversed, so a page
                            // lists the latest start first: begTimes 10, 30, 20 become 30, 20, 10.
                            toMutableList().let { l ->
                                if (l.size > 1) {
                                    l.sortBy { q -> q.begTime }
                                }
                                l.reverse()
                                l.map {
                                    // Every row gets its own countdown flow, starting at -1.
                                    ResultExtra(
                                        it,
                                        page.extra,
                                        MutableStateFlow(-1)
                                    )
                                }
                            }
                        } ?: emptyList()
                    } ?: emptyList(),
                    prevKey = null,
                    nextKey = if (response.data?.hasNext == true)
                        response.data!!.nextPageId!! else null
                )
            } else {
                LoadResult.Error(Exception(response.msg))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, ResultExtra>): String? =
        null

    /**
     * Row pairs a record with the extra shared by all rows of its page and a mutable countdown of
     * its own.
     */
    data class ResultExtra(
        val data: PkResultResp,
        val extra: PKHistoryListExtra?,
        val countDown: MutableStateFlow<Int>
    )
}
