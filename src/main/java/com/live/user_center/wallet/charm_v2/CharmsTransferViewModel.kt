/*
 * Holds the state of a charm transfer screen: text input and result flows, the transfer base info,
 * and the pre-check result. Base info is loaded in viewModelScope, while the pre-check runs in the
 * caller's coroutine. Both requests turn a failed response or any exception into null.
 */
package com.live.user_center.wallet.charm_v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.TransformBaseInfo
import com.fensara.live.biz.live.TransformPreCheckData
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 魅力值转换 - ViewModel
 */
class CharmsTransferViewModel : ViewModel() {

    val targetUid = MutableStateFlow("")
    val amountText = MutableStateFlow("")

    /**
     * Both start as an empty message with ResultCode.Null, and a StateFlow hands this current
     * value to every new collector.
     */
    val transferResult = MutableStateFlow(Result("", ResultCode.Null))
    val submitResult = MutableStateFlow(Result("", ResultCode.Null))

    /**
     * Null covers three cases alike: not yet loaded, a non-success response, and a thrown
     * exception.
     */
    val transformBaseInfo = MutableStateFlow<TransformBaseInfo?>(null)
    // 预检结果（LiveData）
    val preCheckResult = MutableLiveData<TransformPreCheckData?>(null)



    fun fetchTransformBaseInfo() {
        viewModelScope.launch {
            try {
                val response = RetrofitManager
                    .getRetrofitApi(LiveApiService.HOST)
                    .create(LiveApi::class.java)
                    .getTransformBaseInfo(AccountModel.uid())
                if (response.isSuccess()) {
                    transformBaseInfo.value = response.data
                } else {
                    transformBaseInfo.value = null
                }
            } catch (e: Exception) {
                // Catching Exception also catches network and parsing errors, so the UI only ever
                // sees null here.
                transformBaseInfo.value = null
            }
        }
    }

    /**
     * 预检目标UID和数量
     */
    suspend fun transformPreCheck(uid: String, amount: String) {
        // Setting LiveData.value must happen on the main thread, so call this from a
        // main-dispatcher coroutine.
        try {
            val resp = LiveApiService.transformPreCheck(uid, amount)
            if (resp.isSuccess()) {
                preCheckResult.value = resp.data
            } else {
                preCheckResult.value = null
            }
        } catch (e: Exception) {
            preCheckResult.value = null
        }
    }

}
