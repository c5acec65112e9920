/*
 * Holds the user's diamond account as a LiveData that dialogs observe, plus a cached balance.
 * updateDiamondAccount fetches the account through LiveApiService. On a usable response it updates
 * the cache before setting the LiveData, so observers that read the cache see the new balance. The
 * alias getters all return either that same LiveData or the cached value.
 */
package com.fensara.live.biz.liv.recharge

import androidx.lifecycle.MutableLiveData
import com.fensara.live.biz.live.DiamondAccount
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

object DiamondsModel {

    @JvmField
    val accountLiveData = MutableLiveData<DiamondAccount>()

    @JvmField
    var cachedAvailableDiamond: Long = 0L

    val liveData get() = accountLiveData
    val diamondAccount get() = accountLiveData
    val diamondAccountLiveData get() = accountLiveData
    val diamonds get() = accountLiveData
    val rechargeLiveData get() = accountLiveData
    val availableDiamonds get() = cachedAvailableDiamond
    val balance get() = cachedAvailableDiamond
    val defaultDiamond get() = cachedAvailableDiamond
    fun getCachedAvailableDiamond() = cachedAvailableDiamond
    fun setCachedAvailableDiamond(diamond: Long) { cachedAvailableDiamond = diamond }
    fun refresh() = updateDiamondAccount()

    fun updateDiamondAccount() {
        LiveApiService
            .getDiamondAccount(object : Callback<BaseResponse<DiamondAccount>>() {
                override fun onSuccess(data: BaseResponse<DiamondAccount>?) {
                    // A null response, a non-zero code or null data is ignored, and the cache and
                    // LiveData keep their previous values.
                    if (data == null || data.code != 0 || data.data == null) {
                        return
                    }
                    val account = data.data!!
                    cachedAvailableDiamond = account.availableDiamond
                    accountLiveData.value = account
                }
            })
    }
}
