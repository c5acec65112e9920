package com.fensara.live.dialogs

import com.fensara.live.App
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.utils.logger.AppListData
import com.fensara.live.utils.logger.LogType
import com.pelmebex.tools.gson.GsonHolder

/**
 * Reports the package names of the apps installed on the device to the log server.
 */
class AppListStatHelper private constructor() {
    fun reportAppList() {
        val app = App.instance ?: return
        val packages = app.packageManager.getInstalledPackages(0).map { it.packageName }
        StatHelper.getInstance().log(LogType.AppList, AppListData(GsonHolder.gson.toJson(packages)))
    }

    companion object {
        private val instance = AppListStatHelper()

        @JvmStatic
        fun getInstance(): AppListStatHelper = instance
    }
}
