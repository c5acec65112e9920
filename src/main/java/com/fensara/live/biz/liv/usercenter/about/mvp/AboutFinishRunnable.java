/*
 * Runnable posted by AboutFinishCallback that, when run, finishes the activity reached through the
 * callback's presenter.
 */
package com.fensara.live.biz.liv.usercenter.about.mvp;

public final class AboutFinishRunnable implements Runnable {
    public final AboutFinishCallback callback;

    @Override
    public final void run() {
        callback.presenter.activity.finish();
    }

    public AboutFinishRunnable(AboutFinishCallback callback) {
        this.callback = callback;
    }
}
