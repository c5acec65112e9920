package com.fensara.live.biz.reader.jsapi

import android.webkit.ValueCallback
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.reader.jsbridge.JSRequest
import io.reactivex.android.schedulers.AndroidSchedulers

class UserInfoCallback(
    val request: JSRequest,
    val userInfoRequest: LivChatJSApiHandler.UserInfoRequest
) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        val userInfo = value as UserInfo
        AndroidSchedulers.mainThread().scheduleDirect(
            WebviewReplyTask(request, userInfoRequest, userInfo, 3)
        )
    }
}
