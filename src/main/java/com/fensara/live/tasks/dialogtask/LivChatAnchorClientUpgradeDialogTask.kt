/*
 * Decides from the "anchor_upgrade" dynamic config whether to start an APK download, and how the
 * dialog chain continues. The incoming callback is wrapped in AnchorCardBinder with 0. The wrapper
 * is finished at once on a null config, an empty ver or url, a version that does not compare
 * higher, or an exception. Otherwise it is handed to the shared upgrader held by UpgradeManager.
 */
package com.fensara.live.tasks.dialogtask

import android.content.Context
import android.text.TextUtils
import com.fensara.live.biz.account.coin.AnchorCardBinder
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.utils.upgrade.SingleApkUpgrader
import com.fensara.live.utils.upgrade.UpgradeManager

class LivChatAnchorClientUpgradeDialogTask(var context: Context) : Task("LivChatAnchorClientUpgradeDialogTask") {

    override fun execute(callback: OnDialogTaskCallback) {
        val manager = UpgradeManager.getInstance()
        // The wrapper shadows the parameter, so every later onTaskFinished call goes through
        // AnchorCardBinder.
        val callback = AnchorCardBinder(callback, 0)
        val dynamicJsonConfig = DynamicConfigManager.getInstance().getJsonObject("anchor_upgrade")
        try {
            // A missing config finishes the task at once, like an empty ver or url below.
            if (dynamicJsonConfig == null) {
                callback.onTaskFinished()
                return
            }

            val version = dynamicJsonConfig.get("ver").asString
            val url = dynamicJsonConfig.get("url").asString

            if (TextUtils.isEmpty(version) || TextUtils.isEmpty(url)) {
                callback.onTaskFinished()
                return
            }

            // Only a positive result starts a download; zero or negative falls to the else branch
            // and finishes.
            if (UpgradeManager.compareVersion(version) > 0) {
                // 记录上报
                SingleApkUpgrader.logUpgradeEvent("ver_lower", version, url)
                // create下载管理类
                if (manager.apkUpgrader == null) {
                    val upgrader = SingleApkUpgrader()
                    manager.apkUpgrader = upgrader
                    upgrader.init(context, url, version)
                }

                // 后续任务加进去
                val task = manager.apkUpgrader!!
                // Each run replaces the previous callback on the upgrader before the download is
                // started or resumed.
                task.nextTaskCallBack = callback
                task.resumeOrStartDownload()
            } else {
                callback.onTaskFinished()
            }
        } catch (e: Exception) {
            // A missing key or non-string value throws here and the task is finished at once.
            e.printStackTrace()
            callback.onTaskFinished()
        }
    }
}
