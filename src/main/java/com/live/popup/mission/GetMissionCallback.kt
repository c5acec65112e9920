/*
 * Receives the mission-list response for the dialog passed in and acts only on responses that pass
 * isRequestSuccess.
 */
package com.live.popup.mission

import com.live.bean.AnchorMission
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isRequestSuccess

class GetMissionCallback(private val dialog: AnchorMissionDialog): Callback<BaseResponse<List<AnchorMission>?>>() {

	override fun onSuccess(data: BaseResponse<List<AnchorMission>?>?) {
		if (data.isRequestSuccess()) {
			throw NullPointerException()
		}
	}
}
