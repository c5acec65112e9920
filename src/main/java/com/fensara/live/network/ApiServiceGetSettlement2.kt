/*
 * Hands a settlement request's Throwable to onError, and skips it silently when the callback is
 * null.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.MissionInfo

internal class ApiServiceGetSettlement2(private val callback: Callback<BaseResponse<MissionInfo>?>?) : Function1<Throwable, Unit> {

	override fun invoke(t: Throwable) {
		callback?.onError(t)
	}

}
