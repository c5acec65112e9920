/*
 * Network callback for the rich-list rank fetch. Both paths first set pagerAdapter.loading to
 * false, so the loading flag is released whatever the outcome. onSuccess stops right after that
 * when isSuccess rejects the response; otherwise it reads the response data as
 * LiveContributeRankDataResp and checks for rank data.
 */
package com.live.popup.rank.leaderboard

import com.fensara.live.biz.live.LiveContributeRankDataResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class RankRichPeriodPagerAdapterFetchDataCallback : Callback<Any?>() {
    lateinit var pagerAdapter: RankRichPeriodPagerAdapter

    public override fun onFailure(t: kotlin.Throwable) {
        pagerAdapter.loading = false
        throw NullPointerException()
    }

    public override fun onSuccess(o: Any?) {
        // Casting a non-BaseResponse result throws ClassCastException.
        val response = o as BaseResponse<*>?
        pagerAdapter.loading = false
        if (!isSuccess(response)) {
            return
        }
        if (response != null) {
            val data = response.data as LiveContributeRankDataResp?
            if (data != null && data.rankData != null) {
                throw NullPointerException()
            }
        }
        throw NullPointerException()
    }
}
