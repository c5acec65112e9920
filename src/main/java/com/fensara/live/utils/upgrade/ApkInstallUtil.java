/*
 * Launches the system package installer for an APK file on disk. installApk queries the install
 * permission on API 26 and up, then hands off to startInstallIntent, which builds a VIEW intent
 * typed as an Android package archive.
 */
package com.fensara.live.utils.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.uc.common.util.os.ApplicationContext;

import java.io.File;

public class ApkInstallUtil {
    public static void installApk(Context context, String apkPath) {
        if (Build.VERSION.SDK_INT >= 26) {
            // The install permission state is queried but not acted on.
            ApplicationContext.getContext().getPackageManager().canRequestPackageInstalls();
        }
        startInstallIntent(context, apkPath);
    }

    public static void startInstallIntent(Context context, String apkPath) {
        Intent intent = new Intent("android.intent.action.VIEW");
        File apkFile = new File(apkPath);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, ApplicationContext.getContext().getPackageName() + ".FileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // setFlags replaces any flags already set; NEW_TASK lets startActivity run from a
            // context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
