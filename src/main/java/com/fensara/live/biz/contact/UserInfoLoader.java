package com.fensara.live.biz.contact;

import android.content.Context;
import android.webkit.ValueCallback;

import com.fensara.live.app.db.UserDataSQL;
import com.fensara.live.biz.entity.UserInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Objects;

/**
 * Acts as the source for an RxJava Observable of one user's info. On subscribe it reads the user's
 * row from the local database. If a row is found it is emitted, stored in the model's memory cache
 * and refreshed with a network request that has no callback. If nothing is stored, the request
 * carries the caller's callback instead. The emitter is never completed here.
 */
public final class UserInfoLoader implements ObservableOnSubscribe<UserInfo> {

    public final Context context;

    public final String userId;

    public final ContactModel model;

    public final ValueCallback callback;

    public UserInfoLoader(ContactModel contactModel, Context context, String userId, ValueCallback callback) {
        this.model = contactModel;
        this.context = context;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Objects.requireNonNull(model);
        UserInfo userInfo = null;
        // A database error is printed and treated as a miss, so the lookup falls through to the
        // network request that carries the caller's callback.
        try {
            userInfo = UserDataSQL.INSTANCE.queryUserInfo(context, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A cached row is emitted at once and refreshed quietly; otherwise the caller waits for the request
        if (userInfo != null) {
            emitter.onNext(userInfo);
            // The memory cache is filled here only on a database hit.
            model.getUserCache().put(userId, userInfo);
            model.requestUserInfo(context, userId, null);
        } else {
            model.requestUserInfo(context, userId, callback);
        }
    }
}
