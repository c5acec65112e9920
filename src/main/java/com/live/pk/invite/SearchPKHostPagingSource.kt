/*
 * Loads pages of PK hosts matching a keyword and maps each API record into an InvitePKItemBean.
 * Pages start at 1 and advance only while the server reports hasNext.
 */
package com.live.pk.invite

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.live.pk.InvitePKItemBean
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.isSuccess

class SearchPKHostPagingSource(private val keyword: String) : PagingSource<Int, InvitePKItemBean>() {

    /**
     * Returning null makes every refresh restart from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, InvitePKItemBean>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, InvitePKItemBean> {
        return try {
            // A null key marks the initial load, which requests page 1.
            val page = params.key ?: 1
            val response = LiveApiService.searchPKHost(keyword, page, params.loadSize)
            if (isSuccess(response)) {
                // For example, page 3 gives prevKey 2, and nextKey 4 when hasNext is true; page 1
                // has no previous key.
                val prevKey = if (page > 1) page - 1 else null
                val nextKey = if (response.data?.hasNext == true) page + 1 else null
                // Null data or records yield an empty page. A missing avatar or nickname becomes
                // an empty string, and the live flag is true only when liveRoomStatus is 1.
                val data = response.data?.records?.map {
                    InvitePKItemBean(
                        it.user.avatar.orEmpty(),
                        it.user.nickname.orEmpty(),
                        it.liveRoomStatus == 1,
                        it.user.userId.toString(),
                        it.user.uid.toString()
                    )
                }.orEmpty()
                LoadResult.Page(
                    data = data,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            } else {
                // A non-success response becomes an error that carries the server's message.
                LoadResult.Error(Exception(response.msg))
            }
        } catch (e: Exception) {
            // Exceptions from the request or the mapping are returned as errors instead of
            // propagating.
            LoadResult.Error(e)
        }
    }
}
