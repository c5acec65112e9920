/*
 * Runnable that shows the promotion dialog on the current activity, or asks again after 500 ms
 * while that activity is not alive.
 */
package com.fensara.live.biz.live.promotion;

import android.app.Activity;
import android.os.Handler;

import com.fensara.live.App;
import com.fensara.live.utils.ExtendFunctionKt;

public final class PromotionDialogTask implements Runnable {
    public static final PromotionDialogTask instance = new PromotionDialogTask();

    @Override // java.lang.Runnable
    public final void run() {
        // The activity comes from App.getCurrentActivity(). A null result ends the task
        // with no retry, so the retries stop.
        Activity currentActivity = App.getCurrentActivity();
        if(currentActivity == null) {
            return;
        }
        if(ExtendFunctionKt.isActivityAlive(currentActivity)) {
            MingLivePromotionManager.instance.showPromotionDialog(currentActivity);
        }
        else {
            // The manager's own show task is reposted on its lazily held handler, not necessarily
            // this object, and the check repeats every 500 ms until the activity is alive or
            // missing.
            MingLivePromotionManager instance = MingLivePromotionManager.instance;
            ((Handler)MingLivePromotionManager.handler.getValue()).postDelayed(instance.getShowDialogTask(), 500L);
        }
    }
}
