/*
 * Handles a successful config refresh: it logs the result, stores the bundle through
 * InitConfigTask.applyConfigBundle, and publishes the updated shared bundle on
 * EventCenter.configBundleRelay without calling markComplete.
 */
package com.fensara.live.tasks

import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.FLog
import com.fensara.live.app.EventCenter

class RefreshConfigSuccessHandler(private val task: InitConfigTask) : Function1<InitConfigTask.ConfigBundle, Unit> {
    override fun invoke(config: InitConfigTask.ConfigBundle) {
        // configServer is read before applyConfigBundle replaces currentConfig, so the log names
        // the previous bundle's server.
        FLog.verbose("InitConfig", StringBuilder("refresh ").append(InitConfigTask.currentConfig.configServer).append(" success ").append(GsonHolder.gson.toJson(config)).toString())
        task.applyConfigBundle(config)
        EventCenter.configBundleRelay.accept(InitConfigTask.currentConfig)
    }
}
