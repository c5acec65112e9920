/*
 * Handles a room-status response. On success it stamps the presenter's lastPopularsStatusTime,
 * which the ten-second poll checks before polling again. Unless the user is special, it also
 * passes the rooms to the attached view.
 */
package com.fensara.live.biz.live.walls

import com.fensara.live.app.AppConfig
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class RefreshPopularsStatusCallback(
  private val presenter: SingleLiveWallPresenter
) : Callback<BaseResponse<List<SearchLiveRoomItem>>>() {

  override fun onSuccess(data: BaseResponse<List<SearchLiveRoomItem>>?) {
    val result = data
    if (result.isSuccess()) {
      presenter.lastPopularsStatusTime = System.currentTimeMillis()
      if (!AppConfig.isSpecialUser()) {
        // Assumes data is non-null once isSuccess holds; skipped when no view is attached.
        presenter.view?.showSearchResults(result!!.data!!)
      }
    }
  }
}
