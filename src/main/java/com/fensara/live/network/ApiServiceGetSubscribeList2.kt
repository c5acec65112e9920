/*
 * Hands the Throwable from a subscription list request to onError, and drops it without a
 * callback.
 */
package com.fensara.live.network

import com.fensara.live.biz.vip.VipInfo

internal class ApiServiceGetSubscribeList2(private val callback: Callback<BaseResponse<ArrayList<VipInfo>>?>?) : Function1<Throwable, Unit> {

	override fun invoke(t: Throwable) {
		callback?.onError(t)
	}

}
