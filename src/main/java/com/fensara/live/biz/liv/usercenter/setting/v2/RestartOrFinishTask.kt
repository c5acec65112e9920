/*
 * Runnable that either restarts the app or closes the settings activity, chosen by the action code
 * given at construction. Action 0 starts the package's launch intent in a cleared new task and
 * then kills the current process; any exception on that path is swallowed and nothing else
 * happens. Action 1 and every other value only finish the activity.
 */
package com.fensara.live.biz.liv.usercenter.setting.v2

import android.content.Intent
import android.os.Process
import com.fensara.live.App

class RestartOrFinishTask(@JvmField val activity: SettingV2Activity, @JvmField val action: Int) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> {
                try {
                    val packageManager = App.appContext!!.getPackageManager()

                    val intent = packageManager.getLaunchIntentForPackage(
                        App.appContext!!.getPackageName()
                    )
                    // A null launch intent throws here and is swallowed by the catch, so the
                    // process is not killed.
                    intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)

                    Process.killProcess(Process.myPid())
                    System.exit(0)
                } catch (ignored: Exception) {
                }
            }

            1 -> {
                activity.finish()
            }

            else -> {
                activity.finish()
            }
        }
    }
}
