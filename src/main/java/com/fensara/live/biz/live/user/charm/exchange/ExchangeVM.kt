/*
 * Loads the current user's charm exchange items on the IO dispatcher and publishes them through
 * exchangeItemLiveData and messageLiveData. postValue is used because the work runs off the main
 * thread. A thrown exception posts a generic error message and a null item, then stops. A
 * non-success response posts its error message but still publishes its data.
 */
package com.fensara.live.biz.live.user.charm.exchange

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.UserCharmExchangeItem
import com.fensara.live.biz.live.UserCharmExchangeItemResp
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.getErrorMessage
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExchangeVM: ViewModel() {
    val exchangeItemLiveData = MutableLiveData<UserCharmExchangeItemResp?>()
    val messageLiveData = MutableLiveData<String?>()
    /**
     * This is a copy of the latest published data, so code can read it without observing the
     * LiveData.
     */
    var exchangeItemResp: UserCharmExchangeItemResp? = null

    fun exchangeDiamond(item: UserCharmExchangeItem) {
        viewModelScope.launch(Dispatchers.IO) {
            exchangeDiamondRequest(item, this@ExchangeVM)
        }
    }

    fun getExchangeItem() {
        // viewModelScope cancels this request when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val resp = try {
                RetrofitManager.getRetrofit(LiveApiService.HOST)
                    .create(LiveApi::class.java).getCharmExchangeItem(AccountModel.getUserId())
            } catch (_: Throwable) {
                messageLiveData.postValue(StringsHelper.getString("error"))
                exchangeItemLiveData.postValue(null)
                return@launch
            }
            // There is no early return here, so observers receive resp.data even after a failure
            // message has been posted.
            if (!resp.isSuccess()) {
                messageLiveData.postValue(resp.getErrorMessage())
            }
            exchangeItemResp = resp.data
            exchangeItemLiveData.postValue(resp.data)
        }
    }
}
