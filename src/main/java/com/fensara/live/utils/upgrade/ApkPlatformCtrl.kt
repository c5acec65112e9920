package com.fensara.live.utils.upgrade

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.google.gson.JsonObject

/**
 * Opens the app store page of a package, where updates and other apps are installed from.
 */
object ApkPlatformCtrl {

    /**
     * Google Play app when present, otherwise its web page.
     */
    @JvmStatic
    fun openStore(context: Context, packageName: String?) {
        val pkg = if (TextUtils.isEmpty(packageName)) context.packageName else packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            openUrl(context, "https://play.google.com/store/apps/details?id=$pkg")
        }
    }

    @JvmStatic
    fun openAppMarket(context: Context, packageName: String?) = openStore(context, packageName)

    @JvmStatic
    fun goToGooglePlay(context: Context, packageName: String?) = openStore(context, packageName)

    @JvmStatic
    fun install(context: Context) = openStore(context, context.packageName)

    @JvmStatic
    fun update(context: Context) = openStore(context, context.packageName)

    /**
     * Opens the store page of the app the data names ("inPkgName"), or else its "url".
     */
    @JvmStatic
    fun openPlatform(context: Context, data: JsonObject) {
        val pkg = data.get("inPkgName")?.takeIf { !it.isJsonNull }?.asString
        val url = data.get("url")?.takeIf { !it.isJsonNull }?.asString
        if (!TextUtils.isEmpty(pkg)) {
            openStore(context, pkg)
        } else if (!TextUtils.isEmpty(url)) {
            openUrl(context, url!!)
        }
    }

    private fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
