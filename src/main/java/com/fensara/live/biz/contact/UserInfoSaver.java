package com.fensara.live.biz.contact;

import android.content.Context;

import com.fensara.live.app.db.UserDataSQL;
import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.network.Callback;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Objects;

/**
 * Observable source that saves one UserInfo to the local database when subscribed. It emits
 * nothing and never completes or errors, so subscribers see only the side effect.
 */
public final class UserInfoSaver implements ObservableOnSubscribe<Object> {
    public final Context context;

    public final UserInfo info;

    public final Callback listener;

    public UserInfoSaver(Callback listener, Context context, UserInfo userInfo) {
        this.listener = listener;
        this.context = context;
        this.info = userInfo;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        // A null listener throws here, before anything is written.
        Objects.requireNonNull(listener);
        // Save failures are swallowed, and the emitter is not told either way.
        try {
            UserDataSQL.INSTANCE.saveUserInfo(context, info);
        } catch (Exception ignored) {
        }
    }
}
