/*
 * Fetches the game exchange rate list using the current account token and publishes the response
 * data into the view model's home-response flow.
 */
package com.fensara.live.biz.liv.game_diamond

import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService

suspend fun fetchGameExchangeRateList(viewModel: GameDiamondExchangeViewModel) {
    try {
        val resp = RetrofitManager.instance.getRetrofit(LiveApiService.HOST)
            .create(LiveApi::class.java)
            .getGameExchangeRateList(AccountModel.instance.getToken())
        viewModel.diamondHomeResp.value = resp.data
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure resets the flow to null, so collectors see the unloaded state rather than
        // earlier data.
        viewModel.diamondHomeResp.value = null
    }
}
