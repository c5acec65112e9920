/*
 * On a successful response with data, this drops level-0 entries from userLevelList when the
 * user's level is above 0, then publishes the info to levelInfo. Request errors are only logged.
 */
package com.fensara.live.biz.level

import com.galderen.base.FLog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class LevelInfoCallback(val viewModel: LevelViewModel) : Callback<BaseResponse<LevelInfo>>(){
    override fun onSuccess(t: BaseResponse<LevelInfo>?) {
        val response = t
        if (response.isSuccess() && response != null) {
            val info = response.data
            info?.let {
                if (info.level > 0){
                    // A null list stays null; otherwise the kept entries are copied into a new
                    // ArrayList.
                    info.userLevelList = info.userLevelList?.filter {
                        it.level!= "0"
                    }?.let { ArrayList(it) }
                }
                viewModel.levelInfo.value = it
            }
        }
    }

    override fun onError(t: Throwable) {
        FLog.level("request_error","LevelViewModel.loadLevelInfo")
    }

}
