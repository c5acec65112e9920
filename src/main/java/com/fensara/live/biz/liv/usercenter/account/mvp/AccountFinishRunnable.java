package com.fensara.live.biz.liv.usercenter.account.mvp;

/**
 * Finishes the account activity; callback.presenter is final, so it is set at construction.
 */
public final class AccountFinishRunnable implements Runnable {
    public final AccountPresenter$2 callback;

    @Override
    public final void run() {
        callback.presenter.activity.finish();
    }

    public AccountFinishRunnable(AccountPresenter$2 callback) {
        this.callback = callback;
    }
}
