/*
 * Wraps a nullable callback typed for AnchorPopular list responses as a (Throwable) -> Unit that
 * forwards errors to onError, or does nothing when null.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.wall.singlewall.AnchorPopular
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class AnchorWallSearchError(
    private val callback: Callback<BaseResponse<ArrayList<AnchorPopular>>>?
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback?.onError(it)
    }
}
