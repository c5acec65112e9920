package com.fensara.live.biz.contact;

import android.content.Context;

import com.fensara.live.app.db.UserDataSQL;
import com.fensara.live.biz.entity.UserInfo;

import java.util.Objects;

/**
 * Runnable that writes one UserInfo to the local database through UserDataSQL, so the save can run
 * on whatever thread or executor is given the task.
 */
public final class UserInfoSaveTask implements Runnable {

    public final Context context;

    public final UserInfo info;

    public final ContactModel model;

    public UserInfoSaveTask(ContactModel contactModel, Context context, UserInfo userInfo) {
        this.model = contactModel;
        this.context = context;
        this.info = userInfo;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(model);
        // Any exception from the save is swallowed, so the caller cannot tell a failed write from
        // a successful one.
        try {
            UserDataSQL.INSTANCE.saveUserInfo(context, info);
        } catch (Exception ignored) {
        }
    }
}
