/*
 * Runnable whose type selects the action: 0 fetches the user's extra info, and any other value
 * opens the decorator center route through ARouter.
 */
package com.fensara.live.biz.live.utils;

import com.alibaba.android.arouter.launcher.ARouter;

public final class LiveActionTask implements Runnable {
    public final int type;

    public LiveActionTask(int type) {
        this.type = type;
    }

    public static final LiveActionTask userInfoTask = new LiveActionTask(0);
    public static final LiveActionTask decoratorTask = new LiveActionTask(1);

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                LiveUserExtraInfoModel.INSTANCE.fetchExtraUserInfo();
                return;
            // Any type other than 0 falls here, including the decoratorTask value 1.
            default:
                ARouter.getInstance().build("/decorator/center").navigation();
                return;
        }
    }
}
