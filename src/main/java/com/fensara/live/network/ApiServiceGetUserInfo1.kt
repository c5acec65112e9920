/*
 * On a user info response, copies the user's fields into shared app state and then always passes
 * the response to the callback's deliver with true.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.UserInfo
import io.reactivex.schedulers.Schedulers

internal class ApiServiceGetUserInfo1(private val callback: Callback<BaseResponse<UserInfo>?>?) : Function1<BaseResponse<UserInfo>?, Unit> {

	override fun invoke(it : BaseResponse<UserInfo>?) {
		// When the response or its data is null, the state update is skipped but deliver below
		// still runs.
		it?.data?.let {
			// scheduleDirect only queues the updates, so deliver can run before the first-charge
			// flag, coins, profile and VIP state are written.
			Schedulers.Iil.scheduleDirect {
				UserMallHelper.isFirstCharge = it.is_first_charge
				PreferenceApp.preferences.coins = it.coins.toLong()
				PreferenceProfile.preferences(it)
				PermissionMgr.updateVip(it.userVip, false)
				EventService.updateVip()
			}
		}
		callback?.deliver(it, true)
	}

}
