/*
 * Runnable that finishes the activity of the presenter held by its AccountDeleteCallback; it is
 * scheduled on the main thread.
 */
package com.fensara.live.biz.liv.usercenter.account.mvp;

public final class AccountFinishRunnable implements Runnable {
    public final AccountDeleteCallback callback;

    @Override
    public final void run() {
        callback.presenter.activity.finish();
    }

    public AccountFinishRunnable(AccountDeleteCallback callback) {
        this.callback = callback;
    }
}
