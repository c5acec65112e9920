/*
 * Base class whose Activity lifecycle callbacks are all empty, so subclasses override only the
 * events they need; saving instance state is final and stays a no-op for every subclass.
 */
package com.fensara.live.base.cusapi

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class CusAtyLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
