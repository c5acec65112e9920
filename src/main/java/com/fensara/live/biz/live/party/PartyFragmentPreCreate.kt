/*
 * Requests a party-room pre-creation as a suspend call, building a Retrofit service for LiveApi on
 * every call and passing the current account's access token.
 */
package com.fensara.live.biz.live.party

import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LivePreCreateResp
import com.fensara.live.network.BaseResponse

/**
 *  房间预创建
 */
internal suspend fun preCreateRequest(): BaseResponse<LivePreCreateResp> {
    val api = RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java)
    return api.preCreateLive(AccountModel.accessToken)
}
