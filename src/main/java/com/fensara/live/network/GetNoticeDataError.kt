/*
 * Routes a notice-data request failure to onError; a null callback leaves it unreported.
 */
package com.fensara.live.network

import com.fensara.live.biz.home.info.NoticeInfo

internal class GetNoticeDataError (private val callback: Callback<BaseResponse<NoticeInfo>?>?) :Function1<Throwable, Unit>{
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }

}
