/*
 * Loads recommended invite candidates from the live API as InvitePKItemBean rows for Paging. The
 * integer key is only a page counter starting at 1. The server's real cursor is kept in a field
 * and sent with every request after the first, so pages must load in order. A failed response or a
 * thrown exception becomes a LoadResult.Error.
 */
package com.live.pk.invite

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.live.pk.InvitePKItemBean
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.isSuccess
import java.util.Objects

class InvitePKRecommendPagingSource : PagingSource<Int, InvitePKItemBean>() {
    /**
     * Cursor from the most recent successful page; replaced after each load and ignored when the
     * key is 1.
     */
    private var nextPageId: String? = null
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, InvitePKItemBean> {
        return try {
            // A null key means the first load, so page 1 goes out as a first request with no
            // cursor; key 3 sends the cursor stored by page 2.
            val nextKey = params.key ?: 1
            val response = LiveApiService.fetchRecommendPage(
                size = params.loadSize,
                nextPageId = if (nextKey == 1) null else nextPageId,
                fristRequest = nextKey == 1
            )
            // string form of the key; the result is not used
            Objects.toString(params.key)
            // Missing user fields map to empty strings, and missing records give an empty page.
            if (response.isSuccess) {
                LoadResult.Page(
                    data = response.data?.records?.map {
                        InvitePKItemBean(
                            it.user?.avatar ?: "",
                            it.user?.nickname ?: "",
                            true,
                            it.user?.userId?.toString() ?: "",
                            it.user?.uid?.toString() ?: ""

                        )
                    } ?: emptyList(),
                    prevKey = if (nextKey > 1) nextKey - 1 else null,
                    nextKey = if (response.data?.hasNext == true) nextKey + 1 else null
                ).apply {
                    nextPageId = response.data?.nextPageId
                }
            } else {
                LoadResult.Error(Exception(response.msg))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Null makes a refresh start again at page 1, where the stored cursor is not sent.
     */
    override fun getRefreshKey(state: PagingState<Int, InvitePKItemBean>): Int? =
        null
}
