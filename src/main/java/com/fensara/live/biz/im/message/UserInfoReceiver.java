/*
 * Receives a value through ValueCallback and passes it, cast to UserInfo, to RCManager's
 * refreshUserInfo. Null values are ignored, and any other type throws ClassCastException.
 */
package com.fensara.live.biz.im.message;

import android.webkit.ValueCallback;

import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.biz.im.RCManager;

// 用户信息的接收器
public final class UserInfoReceiver implements ValueCallback {
    public static final UserInfoReceiver instance = new UserInfoReceiver();

    @Override
    public void onReceiveValue(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        if (userInfo != null) {
            RCManager.getInstance().refreshUserInfo(userInfo);
        }
    }
}
