/*
 * Forwards an OAuth login failure to onError; with no callback it is dropped.
 */
package com.fensara.live.network

import com.fensara.live.biz.account.AccountInfo

class LoginByOauthError(private val callback: Callback<BaseResponse<AccountInfo>>?) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }
}
