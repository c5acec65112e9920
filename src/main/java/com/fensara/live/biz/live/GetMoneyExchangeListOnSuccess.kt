/*
 * Lets a nullable money-exchange Callback serve as a one-argument function, sending each response
 * holding a MoneyExchange list to onSuccess when a callback is present.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.internal.Lambda

internal class GetMoneyExchangeListOnSuccess(
    @JvmField val callback: Callback<BaseResponse<List<MoneyExchange>>>?
) : Lambda<Unit>(1), (BaseResponse<List<MoneyExchange>>) -> Unit {

    override fun invoke(it: BaseResponse<List<MoneyExchange>>) {
        val callback = this.callback
        if (callback != null) {
            callback.onSuccess(it)
        }
    }
}
