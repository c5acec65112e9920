/*
 * Suspending fetch of CSInfo from LiveApiService, returning the response unchanged.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.BaseResponse

internal suspend fun csInfoTask(): BaseResponse<CSInfo> {
    return LiveApiService.csInfo()
}
