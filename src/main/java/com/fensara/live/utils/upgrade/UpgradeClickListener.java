/*
 * Handles the upgrade dialogs' buttons with one listener per button, where action selects the
 * behaviour. 0 is the forced dialog's Go, 1 the optional dialog's Go, 2 is Later, and any other
 * value, such as 3 for the close icon, only logs and dismisses. The Go actions read and update the
 * shared SingleApkUpgrader: its file path, flags, preference key and poller handler.
 */
package com.fensara.live.utils.upgrade;

import android.app.Dialog;
import android.view.View;

import com.galderen.base.sp.SharedPreferenceUtil;
import com.fensara.live.utils.LogUtil;

import java.io.File;

public final class UpgradeClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public final SingleApkUpgrader upgrader;

    public UpgradeClickListener(SingleApkUpgrader upgrader, Dialog dialog, int action) {
        this.action = action;
        this.upgrader = upgrader;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SingleApkUpgrader singleApkUpgrader = this.upgrader;
        Dialog dialog = this.dialog;
        switch (this.action) {
            case 0:
                File apkFile = new File(singleApkUpgrader.apkFilePath);
                // If the APK is still on disk the system installer is launched; the forced dialog
                // is not dismissed here and stays up behind the installer.
                if (apkFile.exists()) {
                    singleApkUpgrader.installHandled = true;
                    LogUtil.getInstance().debug("SingleApkUpgrader", "Apk exists, install ...");
                    SingleApkUpgrader.logUpgradeEvent("click_qg_ok", singleApkUpgrader.upgradeId, singleApkUpgrader.apkUrl);
                    // Marks this upgrade id so installApk shows the optional dialog from then on.
                    SharedPreferenceUtil.putBoolean2(singleApkUpgrader.context, "SUGAR_Setting", SingleApkUpgrader.UPGRADE_TIP_TYPE_SP_KEY + singleApkUpgrader.upgradeId, true);
                    ApkInstallUtil.installApk(singleApkUpgrader.context, singleApkUpgrader.apkFilePath);
                } else {
                    // The file is gone, so the upgrader goes back to downloading: flags are reset,
                    // a new download is enqueued, and polling restarts 30 seconds out.
                    singleApkUpgrader.installHandled = false;
                    LogUtil.getInstance().debug("SingleApkUpgrader", "Apk not exists, download again ...");
                    singleApkUpgrader.startDownload(singleApkUpgrader.context);
                    singleApkUpgrader.installing = false;
                    // Removing callbacks before posting prevents two checker loops running at
                    // once.
                    singleApkUpgrader.handler.removeCallbacksAndMessages(null);
                    singleApkUpgrader.handler.postDelayed(singleApkUpgrader.downloadStatusChecker, 30000);
                    // The forced dialog was made non-cancelable, so it is switched back before it
                    // is dismissed.
                    dialog.setCancelable(true);
                    dialog.dismiss();
                }
                return;
            case 1:
                File apkFile2 = new File(singleApkUpgrader.apkFilePath);
                if (apkFile2.exists()) {
                    singleApkUpgrader.installHandled = true;
                    LogUtil.getInstance().debug("SingleApkUpgrader", "Apk exists, install ...");
                    SingleApkUpgrader.logUpgradeEvent("click_notqg_ok", singleApkUpgrader.upgradeId, singleApkUpgrader.apkUrl);
                    ApkInstallUtil.installApk(singleApkUpgrader.context, singleApkUpgrader.apkFilePath);
                } else {
                    singleApkUpgrader.installHandled = false;
                    LogUtil.getInstance().debug("SingleApkUpgrader", "Apk not exists, download again ...");
                    singleApkUpgrader.startDownload(singleApkUpgrader.context);
                    singleApkUpgrader.installing = false;
                    singleApkUpgrader.handler.removeCallbacksAndMessages(null);
                    singleApkUpgrader.handler.postDelayed(singleApkUpgrader.downloadStatusChecker, 30000);
                }
                // Unlike action 0, the optional dialog is dismissed in both branches.
                dialog.dismiss();
                return;
            case 2:
                SingleApkUpgrader.logUpgradeEvent("click_notqg_cancel", singleApkUpgrader.upgradeId, singleApkUpgrader.apkUrl);
                dialog.dismiss();
                return;
            default:
                // Reached by the close icon (action 3), which logs the same cancel event as Later.
                SingleApkUpgrader.logUpgradeEvent("click_notqg_cancel", singleApkUpgrader.upgradeId, singleApkUpgrader.apkUrl);
                dialog.dismiss();
                return;
        }
    }
}
