/*
 * Turns a nullable callback into a success handler for the DecoratorItem list response, passing it
 * straight to onSuccess; a null callback drops it.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetUserDecoratorsSuccess(
    private val callback: Callback<BaseResponse<List<DecoratorItem>>>?
) : Function1<BaseResponse<List<DecoratorItem>>, Unit> {
    override operator fun invoke(
        response: BaseResponse<List<DecoratorItem>>
    ) {
        callback?.onSuccess(response)
    }
}
