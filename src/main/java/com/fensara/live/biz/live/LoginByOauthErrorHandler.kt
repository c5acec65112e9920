/*
 * Passes the failure of an AccountInfo request to onError; no callback means the error is silently
 * ignored.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LoginByOauthErrorHandler(
    private val callback: Callback<BaseResponse<AccountInfo>>?
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { callback?.onError(e) }
}
