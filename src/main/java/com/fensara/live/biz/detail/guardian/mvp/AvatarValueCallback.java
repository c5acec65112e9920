/*
 * Receives the user fetched for "user_id" and uses only the nickname, which becomes the screen
 * title through setTitle.
 */
package com.fensara.live.biz.detail.guardian.mvp;

import android.webkit.ValueCallback;

import com.fensara.live.biz.entity.UserInfo;

class AvatarValueCallback implements ValueCallback<UserInfo> {

    public final GuardiansPresenter presenter;

    AvatarValueCallback(final GuardiansPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onReceiveValue(UserInfo value) {
        presenter.view.setTitle(value.getNickname());
    }
}
