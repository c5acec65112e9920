/*
 * Pages the user's lucky bag receive records from the live API, keyed by page number starting at
 * 1; each load requests params.loadSize records with the account token.
 */
package com.fensara.live.biz.lucky_bag

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.isSuccess

class LuckyBagReceiveRecordsPagingSource : PagingSource<Int, LuckyBagInfoResp>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LuckyBagInfoResp> {
        // Pages are numbered from 1
        val pageIndex = params.key ?: 1
        try {
            RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java).getLuckyBagReceiveRecords(AccountModel.getToken(),pageIndex,params.loadSize).let {

                return if (it.isSuccess()) {
                    // Paging ends unless the response reports hasNext as true; missing data counts
                    // as no next page.
                    val nextKey = if ((it.data?.hasNext) == true) pageIndex + 1 else null
                    // Page 3 gives prevKey 2; page 1 gives null, so nothing loads before it.
                    val prevKey = if (pageIndex > 1) pageIndex - 1 else null
                    LoadResult.Page(
                        data = it.data?.list ?: emptyList(),
                        prevKey = prevKey,
                        nextKey = nextKey
                    )

                }else{
                    LoadResult.Error(Exception(it.msg))
                }
            }

        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    /**
     * A null key makes a refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, LuckyBagInfoResp>): Int? = null
}
