/*
 * Wraps the nullable callback as a function on a BaseResponse of an AnchorPopular list that passes
 * the response to deliver with true as the second argument, or does nothing when null.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.wall.singlewall.AnchorPopular
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class AnchorWallSearchSuccess(
    private val callback: Callback<BaseResponse<ArrayList<AnchorPopular>>>?
) : Function1<BaseResponse<ArrayList<AnchorPopular>>, Unit> {
    override fun invoke(it: BaseResponse<ArrayList<AnchorPopular>>) {
        callback?.deliver(it, true)
    }
}
