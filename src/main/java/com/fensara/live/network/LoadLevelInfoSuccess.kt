/*
 * Calls onSuccess directly with the level-info response rather than deliver; a null callback skips
 * it.
 */
package com.fensara.live.network

import com.fensara.live.biz.level.LevelInfo

class LoadLevelInfoSuccess (private val callback: Callback<BaseResponse<LevelInfo>>?) : (BaseResponse<LevelInfo>) -> Unit {
    override fun invoke(p1: BaseResponse<LevelInfo>) {
        callback?.onSuccess(p1)
    }
}
