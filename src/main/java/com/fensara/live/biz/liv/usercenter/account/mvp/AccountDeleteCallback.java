/*
 * Network callback for the delete-account request. onSuccess posts an AccountFinishRunnable to the
 * main thread scheduler, so the presenter's activity is finished on the UI thread whichever thread
 * delivers the result.
 */
package com.fensara.live.biz.liv.usercenter.account.mvp;

import androidx.annotation.Nullable;

import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;

class AccountDeleteCallback extends Callback {
    public final AccountPresenter presenter;

    public AccountDeleteCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(@Nullable Object data) {
        BaseResponse response = (BaseResponse) data;
        AndroidSchedulers.mainThread().scheduleDirect(new AccountFinishRunnable(this));
    }
}
