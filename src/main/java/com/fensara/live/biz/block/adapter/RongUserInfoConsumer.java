/*
 * An RxJava consumer whose behavior is chosen by kind. It is used through its shared static
 * instances. Kinds 5 and 6 push a user's id, nickname and avatar into RongIM's user info cache and
 * into RCManager's cache. The other kinds cast their argument and return, so they serve as onError
 * or value handlers that drop what they get.
 */
package com.fensara.live.biz.block.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.fensara.live.biz.detail.guardian.mvp.GuardianEntranceView;
import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.biz.im.RCManager;
import com.fensara.live.network.BaseResponse;

import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Objects;

public final class RongUserInfoConsumer implements Consumer {
    /**
     * BlockedListAdapter passes this as onError, so failed avatar requests leave the row on its
     * default image.
     */
    public static final RongUserInfoConsumer errorNoop0 = new RongUserInfoConsumer(0);
    public static final RongUserInfoConsumer errorNoop2 = new RongUserInfoConsumer(2);
    public static final RongUserInfoConsumer errorNoop3 = new RongUserInfoConsumer(3);
    public static final RongUserInfoConsumer userIdNoop = new RongUserInfoConsumer(4);
    public static final RongUserInfoConsumer cacheUserInfo = new RongUserInfoConsumer(5);
    public static final RongUserInfoConsumer cacheUserInfoResponse = new RongUserInfoConsumer(6);
    public static final RongUserInfoConsumer userInfoError = new RongUserInfoConsumer(7);
    public static final RongUserInfoConsumer anchorCardError = new RongUserInfoConsumer(8);
    public static final RongUserInfoConsumer stringNoop = new RongUserInfoConsumer(9);
    public final int kind;

    @Override
    public final void accept(Object obj) {
        // Even the branches that do nothing still cast their argument, so a value of the wrong
        // type throws ClassCastException; reading RCManager.userCache or
        // GuardianEntranceView.DEFAULT_INDEX also loads those classes if they are not yet loaded.
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                return;
            case 1:
                Throwable th2 = (Throwable) obj;
                int i = GuardianEntranceView.DEFAULT_INDEX;
                return;
            case 2:
                Throwable th3 = (Throwable) obj;
                return;
            case 3:
                Throwable th4 = (Throwable) obj;
                return;
            case 4:
                String str = (String) obj;
                HashMap<String, UserInfo> hashMap = RCManager.userCache;
                return;
            case 5:
                // A null userInfo throws at toString.
                UserInfo userInfo = (UserInfo) obj;
                HashMap<String, UserInfo> hashMap2 = RCManager.userCache;
                userInfo.toString();
                // A null or empty thumbnail becomes Uri.parse(""), because Uri.parse throws on
                // null; the put then replaces any earlier entry for that id.
                RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(userInfo.getUserId(), userInfo.getNickname(), Uri.parse(!TextUtils.isEmpty(userInfo.getAvatarThumbUrl()) ? userInfo.getAvatarThumbUrl() : "")));
                RCManager.userCache.put(userInfo.getUserId(), userInfo);
                return;
            case 6:
                // Only code 0 with data updates the caches, here through RCManager.cacheUserInfo
                // rather than a direct put; any other response is dropped after reading its
                // message.
                BaseResponse response = (BaseResponse) obj;
                HashMap<String, UserInfo> hashMap3 = RCManager.userCache;
                if (response != null) {
                    if (response.getCode() == 0 && response.getData() != null) {
                        Objects.toString(response.getData());
                        // The same empty-avatar rule as kind 5 applies.
                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(((UserInfo) response.getData()).getUserId(), ((UserInfo) response.getData()).getNickname(), Uri.parse(!TextUtils.isEmpty(((UserInfo) response.getData()).getAvatarThumbUrl()) ?
                                ((UserInfo) response.getData()).getAvatarThumbUrl() : "")));
                        RCManager.cacheUserInfo((UserInfo) response.getData());
                        return;
                    }
                    response.getMsg();
                    return;
                }
                return;
            case 7:
                // The error's text is built and discarded, so the error goes no further.
                Throwable th5 = (Throwable) obj;
                HashMap<String, UserInfo> hashMap4 = RCManager.userCache;
                th5.toString();
                return;
            case 8:
                // Kind 8 ignores the error, as AnchorCardProvider does with avatar errors.
                return;
            // Reached by kind 9 and any kind above 8; a non-String value throws
            // ClassCastException.
            default:
                String str2 = (String) obj;
                return;
        }
    }

    public RongUserInfoConsumer(int kind) {
        this.kind = kind;
    }
}
