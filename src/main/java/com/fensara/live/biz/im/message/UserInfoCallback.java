/*
 * Receives a value and, when it is a non-null UserInfo, opens a user dialog through the RCManager
 * singleton; the two shared instances differ only in mode.
 */
package com.fensara.live.biz.im.message;

import android.webkit.ValueCallback;

import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.biz.im.RCManager;

public final class UserInfoCallback implements ValueCallback {

    public static final UserInfoCallback MODE_ZERO = new UserInfoCallback(0);
    public static final UserInfoCallback MODE_ONE = new UserInfoCallback(1);
    public final int mode;

    public UserInfoCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onReceiveValue(Object arg0) {
        // Mode 0 and every other mode run the same code; a value that is not a UserInfo throws
        // ClassCastException at the cast.
        switch (this.mode) {
            case 0: {
                UserInfo userInfo = (UserInfo) arg0;
                if (userInfo != null) {
                    RCManager.getInstance().showUserDialog(userInfo);
                }
            }
            break;
            default: {
                UserInfo userInfo = (UserInfo) arg0;
                if (userInfo != null) {
                    RCManager.getInstance().showUserDialog(userInfo);
                }
            }
        }
    }
}
