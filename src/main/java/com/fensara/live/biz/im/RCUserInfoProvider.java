/*
 * Gives Rong IM user display data from RCManager.userCache. On a cache hit it builds Rong's
 * UserInfo, using the avatar thumbnail as a URI. On a miss it starts an IO-thread load through
 * ImDataSubscriber with kind 0, and RongUserInfoConsumer's handlers take the result or error.
 */
package com.fensara.live.biz.im;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.fensara.live.biz.block.adapter.RongUserInfoConsumer;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

// 用户信息提供者定义。
public final class RCUserInfoProvider implements RongIM.UserInfoProvider {
    public final RCManager manager;
    public final Application application;

    public RCUserInfoProvider(RCManager rcManager, Application application) {
        manager = rcManager;
        this.application = application;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        com.fensara.live.biz.entity.UserInfo cached = RCManager.userCache.get(userId);
        if (cached != null) {
            // The empty-string fallback means Uri.parse never receives a null thumbnail URL.
            Uri avatar = Uri.parse(TextUtils.isEmpty(cached.getAvatarThumbUrl()) ? "" : cached.getAvatarThumbUrl());
            return new UserInfo(cached.getUserId(), cached.getNickname(), avatar);
        }
        // 未缓存时返回 null
        Observable.create(new ImDataSubscriber(manager, application, userId, 0)).subscribeOn(Schedulers.io())
                .subscribe(RongUserInfoConsumer.cacheUserInfo, RongUserInfoConsumer.userInfoError);
        // The load is still running when this returns, so the caller gets null until a later
        // lookup finds the user cached.
        return null;
    }
}
