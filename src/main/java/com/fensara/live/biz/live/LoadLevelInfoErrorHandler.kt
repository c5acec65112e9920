/*
 * Passes the failure of a LevelInfo request to the callback's onError; the Throwable is dropped
 * when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.level.LevelInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LoadLevelInfoErrorHandler(
    private val callback: Callback<BaseResponse<LevelInfo>>?
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { callback?.onError(e) }
}
