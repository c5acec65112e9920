package com.fensara.live.utils.upgrade

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.liv.usercenter.update.UpdateBean
import com.fensara.live.biz.liv.usercenter.update.UpdateVersionDialog
import com.uc.common.util.os.ApplicationContext

/**
 * Shows the upgrade prompt that the dynamic config "upgrade" asks for, and keeps the apk upgrader
 * of the anchor client.
 */
class UpgradeManager {

    /**
     * Lets the pop-up chain go on once an upgrade step is done.
     */
    interface NextTaskCallBack {
        fun onTaskFinished()
    }

    var tipText: String? = null

    var apkUpgrader: SingleApkUpgrader? = null

    /**
     * A forced upgrade cannot be postponed, so the chain stops at it.
     */
    fun showForceUpgradeDialog(context: Context) {
        showUpgradeDialog(context, true, null)
    }

    /**
     * Remembers the version as shown, so without always_show it is offered once; postponing goes
     * on with the chain.
     */
    fun showNotForceUpgradeDialog(context: Context, version: String, callback: NextTaskCallBack?) {
        SharedPreferenceUtil.putString(ApplicationContext.getContext(), "SUGAR_Setting", "HAS_SHOW_UPGRADE_DLG", version)
        showUpgradeDialog(context, false, callback)
    }

    private fun showUpgradeDialog(context: Context, force: Boolean, callback: NextTaskCallBack?) {
        val activity = context as? FragmentActivity ?: return
        val config = DynamicConfigManager.getInstance().getJsonObject("upgrade")
        fun text(key: String): String? = config?.get(key)?.takeIf { !it.isJsonNull }?.asString
        val bean = UpdateBean(
            text("ver"),
            text("pkgname") ?: context.packageName,
            config?.get("always_show")?.takeIf { !it.isJsonNull }?.asBoolean,
            force,
            tipText ?: text("upgradeContent"),
            text("url")
        )
        UpdateVersionDialog.show(activity, bean, callback?.let { { it.onTaskFinished() } })
    }

    companion object {
        private val instance = UpgradeManager()

        @JvmStatic
        fun getInstance(): UpgradeManager = instance

        /**
         * Compares a dotted version such as 1.2.10 with the installed one, part by part as numbers:
         * positive when it is newer, 0 when equal, negative when older.
         */
        @JvmStatic
        fun compareVersion(version: String): Int {
            val context = ApplicationContext.getContext()
            val current = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0"
            val a = version.split(".")
            val b = current.split(".")
            for (i in 0 until maxOf(a.size, b.size)) {
                val x = a.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
                val y = b.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
                if (x != y) return x.compareTo(y)
            }
            return 0
        }
    }
}
