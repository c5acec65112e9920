/*
 * Writes one user into RCManager's cache when subscribed. It calls nothing on the emitter, so the
 * cache write is the only visible effect.
 */
package com.fensara.live.biz.im;

import com.fensara.live.biz.entity.UserInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class UserInfoSubscriber implements ObservableOnSubscribe {
    public final UserInfo userInfo;

    public UserInfoSubscriber(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        RCManager.cacheUserInfo(userInfo);
    }
}
