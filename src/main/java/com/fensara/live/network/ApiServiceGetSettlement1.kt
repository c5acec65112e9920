/*
 * Passes a MissionInfo response, which may be null, unchanged to the callback's onSuccess, and
 * drops it when the callback is null.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.MissionInfo

internal class ApiServiceGetSettlement1(private val callback: Callback<BaseResponse<MissionInfo>?>?) : Function1<BaseResponse<MissionInfo>?, Unit> {

	override fun invoke(it : BaseResponse<MissionInfo>?) {
		callback?.onSuccess(it)
	}

}
