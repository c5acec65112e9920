/*
 * Passes the notice-data response to onSuccess rather than deliver; a null callback makes this a
 * no-op.
 */
package com.fensara.live.network

import com.fensara.live.biz.home.info.NoticeInfo

internal class GetNoticeDataSuccess (private val callback: Callback<BaseResponse<NoticeInfo>?>?) :Function1<BaseResponse<NoticeInfo>, Unit>{
    override fun invoke(p1: BaseResponse<NoticeInfo>) {
        callback?.onSuccess(p1)
    }

}
