/*
 * Turns a nullable DecoratorItem-list callback into a function on that response type which calls
 * deliver(it, true), or does nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class BatchUserDecoratorsSuccess(
    private val callback: Callback<BaseResponse<ArrayList<DecoratorItem>>>?
) : Function1<BaseResponse<ArrayList<DecoratorItem>>, Unit> {
    override fun invoke(it: BaseResponse<ArrayList<DecoratorItem>>) {
        callback?.deliver(it, true)
    }
}
