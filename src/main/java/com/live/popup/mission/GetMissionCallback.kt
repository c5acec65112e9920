/*
 * Receives the mission-list response for the dialog passed in and acts only on responses that pass
 * isRequestSuccess.
 */
package com.live.popup.mission

import com.live.bean.AnchorTypeMission
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isRequestSuccess

class GetMissionCallback(private val dialog: AnchorMissionDialog): Callback<BaseResponse<ArrayList<AnchorTypeMission>?>>() {

	override fun onSuccess(data: BaseResponse<ArrayList<AnchorTypeMission>?>) {
		if (data.isRequestSuccess()) {
			throw NullPointerException()
		}
	}
}
