/*
 * Sends the AccountInfo response to the callback's deliver with the flag true rather than calling
 * onSuccess; when the callback is null the response is not passed on.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LoginByOauthSuccessHandler(
    private val callback: Callback<BaseResponse<AccountInfo>>?
) : (BaseResponse<AccountInfo>) -> Unit {
    override fun invoke(response: BaseResponse<AccountInfo>) { callback?.deliver(response, true) }
}
