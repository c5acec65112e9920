package com.fensara.live.biz.liv.usercenter.setting.mvp;

import com.fensara.live.network.Callback;

// Closes the settings page from one of the presenter's request callbacks; kind picks which one.
public final class FinishRunnable  implements Runnable {
    public final int kind;
    public final Callback target;

    /**
     * Any kind other than 0 is treated as a SecondCallback, so a mismatched kind and target fails
     * with a ClassCastException.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((SettingPresenter.FirstCallback)this.target).presenter.activity.finish();
                return;
            }
            default: {
                ((SettingPresenter.SecondCallback)this.target).presenter.activity.finish();
                return;
            }
        }
    }

    /**
     * Pass 0 only with a FirstCallback; any other value needs a SecondCallback.
     */
    public  FinishRunnable(Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
