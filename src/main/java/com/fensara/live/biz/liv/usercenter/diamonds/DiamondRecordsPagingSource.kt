/*
 * Loads diamond records page by page for one time window and request string, with pages numbered
 * from 1. Each load asks LiveApiService for the page at params.key, with params.loadSize items.
 * The response becomes a Paging page on success, an error carrying the response message on
 * failure, or an error wrapping any thrown exception.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.isSuccessful

class DiamondRecordsPagingSource(
    private val queryStartTime: Long,
    private val queryEndTime: Long,
    private val requestStr: String
) : PagingSource<Int, Record>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Record> {
        return try {
            val nextPage = params.key ?: 1

            val response = LiveApiService.getDiamondRecords(
                queryStartTime, queryEndTime,
                nextPage, params.loadSize, requestStr
            )

            if (response.isSuccessful) {
                // Missing data gives an empty page rather than an error, and page 1 has no
                // previous key.
                LoadResult.Page(
                    data = response.data?.records ?: listOf(),
                    prevKey = if (nextPage > 1) nextPage - 1 else null,
                    nextKey =
                    if (response.data?.pages == null || response.data?.current == null) {
                        null
                    } else if (response.data!!.current!! < response.data!!.pages!!) {
                        nextPage + 1
                    } else {
                        null
                    }
                )
            } else {
                LoadResult.Error(Exception(response.msg))
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    /**
     * Returning null makes every refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Record>) = null
}
