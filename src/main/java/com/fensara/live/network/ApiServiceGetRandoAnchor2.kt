/*
 * Forwards a failed request's Throwable to the callback's onError, and does nothing when no
 * callback was given.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.UserInfo

internal class ApiServiceGetRandoAnchor2(private val callback: Callback<BaseResponse<UserInfo>?>?) : Function1<Throwable, Unit> {

	override fun invoke(t: Throwable) {
		callback?.onError(t)
	}

}
