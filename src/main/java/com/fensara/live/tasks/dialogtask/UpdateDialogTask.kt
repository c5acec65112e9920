/*
 * Decides from the "upgrade" dynamic config whether to show an app upgrade dialog. The callback is
 * wrapped in AnchorCardBinder with 1. A forced upgrade shows its dialog without the wrapper and
 * returns without finishing. A non-forced dialog receives the wrapper when always_show is true or
 * the cached version differs from the config version. Every other path, including exceptions,
 * finishes the wrapper here.
 */
package com.fensara.live.tasks.dialogtask

import android.content.Context
import android.text.TextUtils
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.biz.account.coin.AnchorCardBinder
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.upgrade.UpgradeManager
import com.uc.common.util.os.ApplicationContext

class UpdateDialogTask(var context: Context) : Task("LivChatUpgradeDialogTask") {

    override fun execute(callback: OnDialogTaskCallback) {
        LogUtil.getInstance().debug("log2", "执行弹窗任务：UpdateDialogTask")
        val manager = UpgradeManager.getInstance()
        val callback = AnchorCardBinder(callback, 1)
        val dynamicJsonConfig = DynamicConfigManager.getInstance().getJsonObject("upgrade")

        try {

            if (dynamicJsonConfig == null) {
                callback.onTaskFinished()
                return
            }

            val version = dynamicJsonConfig.get("ver").asString

            // Reading force and always_show throws if either key is absent, and the catch then
            // finishes the task.
            val force = dynamicJsonConfig.get("force").asBoolean
            val alwaysShow = dynamicJsonConfig.get("always_show").asBoolean
            if (dynamicJsonConfig.has("upgradeContent")) {
                // tipText is set before the version checks, so it stays on the manager even when
                // no dialog follows.
                manager.tipText = dynamicJsonConfig.get("upgradeContent").asString
            }

            if (TextUtils.isEmpty(version)) {
                // An empty version finishes the task and returns.
                callback.onTaskFinished()
                return
            }
            
            // A comparison of zero or less skips all dialogs and reaches the finish below.
            if (UpgradeManager.compareVersion(version) > 0) {
                // 如果需要强制更新，直接弹出强制更新对话框card;
                if (force) {
                    // The force dialog is given neither the context's callback wrapper nor a
                    // finish call.
                    manager.showForceUpgradeDialog(context)
                    return
                }

                // 不是强制更新的话，弹出普通更新对话框card
                if (alwaysShow) {
                    manager.showNotForceUpgradeDialog(context, version, callback)
                    return
                }

                // 首次弹
                val cacheVer = SharedPreferenceUtil.getString(ApplicationContext.getContext(), "SUGAR_Setting", "HAS_SHOW_UPGRADE_DLG", "")
                // With the default "" cached and version "2.1.0", they differ and the dialog
                // shows. With "2.1.0" cached, this falls through to finish. This method reads the
                // cache but never writes it.
                if (cacheVer == null || cacheVer != version) {
                    manager.showNotForceUpgradeDialog(context, version, callback)
                    return
                }
            }
            callback.onTaskFinished()

        } catch (e: Exception) {
            e.printStackTrace()
            callback.onTaskFinished()
        }

    }
}
