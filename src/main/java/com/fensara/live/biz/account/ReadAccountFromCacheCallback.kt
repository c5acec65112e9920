/*
 * Decides whether a cached AccountInfo may be restored. A code 0 response whose data is not false
 * adopts the cached account, but only when none is loaded yet, and then refreshes the profile with
 * notifyMain set.
 */
package com.fensara.live.biz.account

import com.fensara.live.app.EventCenter
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class ReadAccountFromCacheCallback constructor(private val info: AccountInfo) : Callback<BaseResponse<Boolean>>() {
    override fun onSuccess(response: BaseResponse<Boolean>?) {
        if (response != null && response.code == 0 && response.data != null) {
            // A data value of false rejects the cached account, and any other non-null value is
            // taken as acceptance.
            if (response.data == false) {
                EventCenter.accountRelay.accept(false)
                return
            }
            if (AccountModel.accountInfo == null) {
                AccountModel.accountInfo = info
                AccountModel.updateAccountInfo(true, null)
            } else {
                // An account that is already loaded is kept, and the cached one is discarded.
                EventCenter.accountRelay.accept(false)
            }
        } else {
            EventCenter.accountRelay.accept(false)
        }
    }

    override fun onError(e: Throwable) {
        EventCenter.followStateRelay.accept(false)
    }

}
