package com.fensara.live.biz.liv.usercenter.setting.mvp;


// Closes the settings page from one of the presenter's request callbacks; kind picks which one.
public final class FinishRunnable  implements Runnable {
    public final int kind;
    public final SettingPresenter target;

    /**
     * Both kinds (0 after logout, 1 after the settings reload) finish the presenter's activity.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.target.activity.finish();
                return;
            }
            default: {
                this.target.activity.finish();
                return;
            }
        }
    }

    public  FinishRunnable(SettingPresenter target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
