/*
 * Loads the reseller list over the network and exposes it as LiveData for the recharge pages.
 * fetchResellerData runs the request on the IO dispatcher and publishes the result with postValue,
 * since it is off the main thread. On success it posts both the bean and its ratio. On any failure
 * it posts null, which observers treat as an error.
 */
package com.fensara.live.biz.live.recharge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.handleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiamondResellerViewModel : ViewModel() {

    // region 充值列表
    val resellerData = MutableLiveData<ResellerBean?>()
    val ratio = MutableLiveData<Float>()
    fun fetchResellerData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                RetrofitManager.getRetrofit(LiveApiService.HOST)
                    .create(LiveApi::class.java)
                    .fetchReseller(AccountModel.getToken())
                    .handleResponse({ result ->
                        resellerData.postValue(result)
                        // A null result still counts as success here, and the ratio then falls
                        // back to 0f.
                        ratio.postValue(result?.ratio ?: 0f)
                    }, {
                        resellerData.postValue(null)
                    })
            } catch (e: Exception) {
                // This catches errors thrown outside handleResponse, such as a failed request, and
                // sends the same null signal as a failed response.
                resellerData.postValue(null)
            }
        }
    }

    val loadingState = MutableLiveData<Boolean>()

    /**
     * true asks the recharge dialog that hosts the pages to close.
     */
    val dismissLiveData = MutableLiveData<Boolean>()

    // endregion 充值列表
}
