/*
 * Loads the anchor's charm flow total and publishes its summary and ban info into two state flows,
 * which start as empty default objects. getCreditTotal drops any failure, so the flows keep their
 * last values. A separate normalization result is fetched once under a loading task and cached in
 * the view model.
 */
package com.live.user_center.wallet.charm_v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.live.bean.CharmFlowSummary
import com.live.bean.CreditAccountBanResp
import com.live.bean.LiveNormalize
import com.live.web.AnchorLiveApiService
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.isSuccess

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AnchorWalletCharmActivityV2VM : ViewModel() {


    private var liveNormalize: LiveNormalize? = null

    val summaryFlow = MutableStateFlow(CharmFlowSummary())
    val banInfoFlow = MutableStateFlow(CreditAccountBanResp())

    /**
     * Returns the response only if it reports success with non-null data; any other response is
     * thrown as ResponseException, which getCreditTotal's runCatching turns into null.
     */
    private suspend fun fetchData() = AnchorLiveApiService.getCharmFlowTotal().apply {
        if (this.isSuccess() && data != null) {
        } else {
            throw ResponseException(this)
        }
    }



    suspend fun fetchLiveNormalize(): LiveNormalize? {
        // Only calls that find no cached value hit the network; a null result isn't cached, so the
        // next call fetches again.
        return liveNormalize ?: run {
            LoadingTask.runTask {
                liveNormalize = LiveApiService.getLiveNormalize().data
            }
            return@run liveNormalize
        }
    }

    fun getCreditTotal() {
        viewModelScope.launch {
            runCatching {
                fetchData()
            }.getOrNull()?.apply {
                // data is non-null here because fetchData throws otherwise; a missing summary or
                // banInfo leaves that flow unchanged.
                data!!.let {
                    it.summary?.let { summaryFlow.emit(it) }
                    it.banInfo?.let { banInfoFlow.emit(it) }
                }
            }
        }
    }

}
