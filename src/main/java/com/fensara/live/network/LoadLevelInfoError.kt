/*
 * Forwards a level-info loading failure to onError, and does nothing without a callback.
 */
package com.fensara.live.network

import com.fensara.live.biz.level.LevelInfo

class LoadLevelInfoError(private val callback: Callback<BaseResponse<LevelInfo>>?) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }
}
