/*
 * Wraps an optional callback as a handler for the MedalsLabelsCategory list response, forwarding
 * it unchanged to onSuccess, or dropping it when null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class MedalsLabelsSuccessHandler(
    private val callback: Callback<BaseResponse<List<MedalsLabelsCategory>>>?
) : Function1<BaseResponse<List<MedalsLabelsCategory>>, Unit> {
    override operator fun invoke(response: BaseResponse<List<MedalsLabelsCategory>>) {
        callback?.onSuccess(response)
    }
}
