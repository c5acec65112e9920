/*
 * Loads the live regulations once and tracks whether the user has agreed to them, as a base for
 * concrete view models. The agreement flag starts from a boolean stored under a key built from the
 * user id at creation and is written back whenever it changes.
 */
package com.fensara.live.biz.live.party.prepare

import androidx.lifecycle.ViewModel
import com.live.bean.LiveNormalize
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.utils.LoadingTask
import kotlinx.coroutines.flow.MutableStateFlow

abstract class LiveRegulationsViewModel : ViewModel() {

    var liveNormalize: LiveNormalize? = null
    val normalizeStateKey = "${AccountModel.userId}_agree_normalize_state"
    val agreeNormalizeState = MutableStateFlow(SharedPreferenceUtil.getBoolean(normalizeStateKey, false))

    /**
     * A cached value skips the request; isFirst only decides whether it runs inside
     * LoadingTask.runTask, and a null result is requested again on the next call.
     */
    suspend fun fetchLiveNormalize(isFirst: Boolean = true): LiveNormalize? {
        return liveNormalize ?: run {
            if (isFirst) {
                LoadingTask.runTask {
                    LiveApiService.getLiveNormalize().run {
                        liveNormalize = this.data
                    }
                }
            } else {
                LiveApiService.getLiveNormalize().run {
                    liveNormalize = this.data
                }
            }
            liveNormalize
        }
    }

    fun updateAgreeState(agree: Boolean) {
        if (agreeNormalizeState.value != agree) {
            agreeNormalizeState.value = agree
            SharedPreferenceUtil.putBoolean(normalizeStateKey, agree)
        }

    }

}
