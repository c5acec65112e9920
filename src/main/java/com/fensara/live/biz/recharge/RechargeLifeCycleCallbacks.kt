/*
 * Registered as Application activity callbacks, it keeps RechargeDialogHolder.dialogMap from
 * holding an entry for an activity after that activity stops. Every other lifecycle callback does
 * nothing.
 */
package com.fensara.live.biz.recharge

import android.app.Activity
import android.app.Application
import android.os.Bundle

class RechargeLifeCycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Reading dialogMap.value creates the lazy map on the first stop, even if no dialog was
        // ever opened.
        if (RechargeDialogHolder.dialogMap.value.containsKey(activity)) {
            RechargeDialogHolder.dialogMap.value.remove(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
