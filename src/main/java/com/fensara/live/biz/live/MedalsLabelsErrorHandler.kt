/*
 * Adapts an optional callback into a Throwable handler sending every error to onError; a null
 * callback swallows it.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class MedalsLabelsErrorHandler(
    private val callback: Callback<BaseResponse<List<MedalsLabelsCategory>>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
