/*
 * On a successful network response, posts an AboutFinishRunnable to the Android main thread, which
 * finishes the activity held by this callback's presenter field.
 */
package com.fensara.live.biz.liv.usercenter.about.mvp;

import androidx.annotation.Nullable;

import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;

class AboutFinishCallback extends Callback {
    public AboutPresenter presenter;

    @Override
    public final void onSuccess(@Nullable Object data) {
        BaseResponse response = (BaseResponse) data;
        AndroidSchedulers.mainThread().scheduleDirect(new AboutFinishRunnable(this));
    }
}
