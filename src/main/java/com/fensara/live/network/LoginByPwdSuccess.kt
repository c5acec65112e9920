/*
 * Hands the password login's account response to deliver with the flag true; a null callback
 * ignores it.
 */
package com.fensara.live.network

import com.fensara.live.biz.account.AccountInfo

class LoginByPwdSuccess(private val callback: Callback<BaseResponse<AccountInfo>>?) : (BaseResponse<AccountInfo>) -> Unit {
    override fun invoke(response: BaseResponse<AccountInfo>) {
        callback?.deliver(response, true)
    }
}
