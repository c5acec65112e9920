/*
 * Adapts a nullable Callback to a (BaseResponse<List<AnchorMission>>) -> Unit function value,
 * forwarding each response unchanged to onSuccess.
 */
package com.live.web

import com.live.bean.AnchorMission
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class AnchorMissionSuccess(val callback: Callback<BaseResponse<List<AnchorMission>>>?) : (BaseResponse<List<AnchorMission>>) -> Unit {
    override fun invoke(it: BaseResponse<List<AnchorMission>>) {
        // The response is dropped when callback is null.
        callback?.onSuccess(it)
    }
}
