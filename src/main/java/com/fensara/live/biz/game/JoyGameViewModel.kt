/*
 * Loads the game list for a channel from the live API and publishes it in gameList as a Result
 * coded Successful, Null or Error. loadGames skips the request when the same channel already holds
 * a non-empty list. It records the requested channel in gameId before the request starts. A
 * successful response also fills the companion's gameIds, which every instance shares.
 */
package com.fensara.live.biz.game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.GameInfo
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.launch

class JoyGameViewModel : ViewModel() {
    var gameId: String? = null


    val gameList = MutableLiveData<com.fensara.live.dialogs.activity_banner.Result<List<GameInfo>?>>()

    fun loadGames(channelId: String?) {
        if (shouldReload(channelId)) {
            gameId = channelId
            viewModelScope.launch {
                try {
                    val api = RetrofitManager.getRetrofit(LiveApiService.HOST)
                        .create(LiveApi::class.java)
                    val res = api.getGameList(AccountModel.instance.getToken(), channelId)
                    if (gameId != channelId) return@launch
                    // A failed response and an empty list both publish ResultCode.Null with no
                    // data.
                    if (res.isSuccess() && !res.data.isNullOrEmpty()) {
                        // SUD_SDK entries are dropped, and apply changes openType on the kept
                        // GameInfo object in place.
                        gameList.value = Result(res.data?.filter {
                            it.openType != OpenType.SUD_SDK.type
                        }?.apply {
                            // game 201 is opened as the lucky spin
                            firstOrNull { it.gameId == 201 }?.let {
                                it.openType = OpenType.LUCKY_SPIN.type
                            }
                        }, code = ResultCode.Successful)
                        // Built from the unfiltered response, so gameIds still holds ids of
                        // SUD_SDK games that the published list leaves out.
                        gameIds = res.data?.filter { it.gameId != null }?.map { it.gameId!! }
                    } else {
                        gameList.value = Result(data = null, code = ResultCode.Null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // gameId stays set after an error, but data is null, so the next call for the
                    // same channel still reloads.
                    if (gameId == channelId) gameList.value = Result(data = null, code = ResultCode.Error)
                }
            }
        }
    }

    private fun shouldReload(channelId: String?): Boolean {
        // Example: channel "a" loaded with 3 games, so loadGames("a") returns early and
        // loadGames("b") fetches; "a" with a Null or Error result fetches again.
        return this.gameId != channelId || gameList.value?.data.isNullOrEmpty()
    }

    companion object {
        var gameIds: List<Int>? = null
    }
}
