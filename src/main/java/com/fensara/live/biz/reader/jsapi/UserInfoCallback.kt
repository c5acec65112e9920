package com.fensara.live.biz.reader.jsapi

import android.webkit.ValueCallback
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.reader.jsbridge.JSRequest
import io.reactivex.android.schedulers.AndroidSchedulers

internal class UserInfoCallback(
    val request: JSRequest,
    val userInfoRequest: LivChatJSApiHandler.UserInfoRequest
) : ValueCallback<UserInfo?> {
    override fun onReceiveValue(value: UserInfo?) {
        // A missing user is passed on as null, so the page still gets its reply.
        val userInfo = value
        AndroidSchedulers.mainThread().scheduleDirect(
            WebviewReplyTask(request, userInfoRequest, userInfo, 3)
        )
    }
}
