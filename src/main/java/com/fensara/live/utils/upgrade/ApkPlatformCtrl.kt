package com.fensara.live.utils.upgrade

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Sends the user to the app's page in the store (Google Play): to rate the app or to get a newer
 * version. Without a store app the page opens in the browser.
 */
object ApkPlatformCtrl {

    @JvmStatic
    fun openStore(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .setPackage("com.android.vending")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    @JvmStatic
    fun openAppMarket(context: Context, packageName: String) = openStore(context, packageName)

    // An empty package name means this app
    @JvmStatic
    fun goToGooglePlay(context: Context, packageName: String) =
        openStore(context, packageName.ifEmpty { context.packageName })

    // The newer version comes from the store
    @JvmStatic
    fun update(context: Context) = openStore(context, context.packageName)

    @JvmStatic
    fun install(context: Context) = openStore(context, context.packageName)
}
