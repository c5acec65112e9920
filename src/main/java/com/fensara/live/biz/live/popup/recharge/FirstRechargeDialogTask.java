/*
 * Single shared Runnable that shows the first-recharge dialog on the activity the app currently
 * tracks. If that activity is no longer alive, the task is reposted to FirstRechargeManager's
 * handler after 500 ms. If no current activity exists, it does nothing and no retry is scheduled.
 */
package com.fensara.live.biz.live.popup.recharge;

import android.app.Activity;

import com.fensara.live.App;
import com.fensara.live.utils.ExtendFunctionKt;

public final class FirstRechargeDialogTask implements Runnable {

      public static final FirstRechargeDialogTask INSTANCE = new FirstRechargeDialogTask();
      @Override
      public final void run() {
          Activity activity = App.ActivityTracker.getCurrentActivity();
          if (activity != null) {
              if (ExtendFunctionKt.isActivityAlive(activity)) {
                  FirstRechargeManager.instance.showDialog(activity, null, 8);
              } else {
                  // try again shortly
                  FirstRechargeManager.instance.getHandler()
                          .postDelayed(INSTANCE, 500L);
              }
          }
      }

}
