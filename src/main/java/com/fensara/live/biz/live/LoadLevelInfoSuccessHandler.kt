/*
 * Acts as a (BaseResponse<LevelInfo>) -> Unit function that forwards the response as-is to
 * onSuccess; a null callback makes each invocation a no-op.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.level.LevelInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LoadLevelInfoSuccessHandler(
    private val callback: Callback<BaseResponse<LevelInfo>>?
) : (BaseResponse<LevelInfo>) -> Unit {
    override fun invoke(response: BaseResponse<LevelInfo>) { callback?.onSuccess(response) }
}
