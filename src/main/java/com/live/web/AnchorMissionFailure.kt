/*
 * Turns a nullable Callback into a (Throwable) -> Unit handler, so errors reach its onFailure
 * exactly as received.
 */
package com.live.web

import com.live.bean.AnchorMission
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class AnchorMissionFailure(val callback: Callback<BaseResponse<List<AnchorMission>>>?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback?.onFailure(it)
    }
}
