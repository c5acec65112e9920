/*
 * Passes a VipInfo list response, which may be null, unchanged to the callback's onSuccess, and
 * does nothing if there is no callback.
 */
package com.fensara.live.network

import com.fensara.live.biz.vip.VipInfo

internal class ApiServiceGetSubscribeList1(private val callback: Callback<BaseResponse<ArrayList<VipInfo>>?>?) : Function1<BaseResponse<ArrayList<VipInfo>>?, Unit> {

	override fun invoke(it : BaseResponse<ArrayList<VipInfo>>?) {
		callback?.onSuccess(it)
	}

}
