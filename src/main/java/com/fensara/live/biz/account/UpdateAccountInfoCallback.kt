/*
 * Completes a profile refresh started by AccountModel.updateAccountInfo. It stores the returned
 * UserInfo and can optionally signal the main process. It then reports to the given callback, or
 * through EventCenter relays when no callback was given.
 */
package com.fensara.live.biz.account

import com.fensara.live.app.EventCenter
import com.fensara.live.app.ProcessTools
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class UpdateAccountInfoCallback(private val notifyMain: Boolean, private val callback: Callback<AccountInfo>?) : Callback<BaseResponse<UserInfo>>() {
    override fun onSuccess(response: BaseResponse<UserInfo>?) {
        if (response != null && response.code == 0 && response.data != null) {
            val user = response.data
            user?.let {
                AccountModel.setUserInfo(it)
            }

            // roomStateRelay fires only when the caller asked for it and the code is running in
            // the main process.
            if (notifyMain && ProcessTools.isMainProcess()) {
                EventCenter.roomStateRelay.accept(true)
            }

            // With a callback, success goes only to that callback; without one, accountRelay
            // receives true.
            if (callback != null) {
                callback.onSuccess(AccountModel.accountInfo)
            } else {
                EventCenter.accountRelay.accept(true)
            }
        } else if (callback != null) {
            callback.onError(IllegalStateException("Account info update returned no data"))
        } else {
            EventCenter.accountRelay.accept(false)
        }
    }

    override fun onError(e: Throwable) {
        // An error with no callback goes to followStateRelay, not to accountRelay.
        if (callback == null) {
            EventCenter.followStateRelay.accept(false)
        } else {
            callback.onError(e)
        }
    }

}
