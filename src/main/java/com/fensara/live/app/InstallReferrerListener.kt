/*
 * Receives the result of the Play install referrer connection started in AppMainProcessIniter. It
 * copies the referrer URL, the install version and the click and install-begin timestamps into
 * InstallRefererArgs. It then saves them as JSON under install_referer in the SUGAR_Setting prefs.
 * The connection is closed once setup finishes, whatever the response code, so each
 * startConnection leads to at most one read.
 */
package com.fensara.live.app

import android.app.Application
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.network.InstallRefererArgs
import com.fensara.live.utils.GsonUtil

internal class InstallReferrerListener(
    appMainProcessIniter: AppMainProcessIniter,
    application: Application,
    referrerClient: InstallReferrerClient
) : InstallReferrerStateListener {
    private val appMainProcessIniter: AppMainProcessIniter
    private val application: Application
    private val referrerClient: InstallReferrerClient

    init {
        this.appMainProcessIniter = appMainProcessIniter
        this.application = application
        this.referrerClient = referrerClient
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Any code other than OK, such as FEATURE_NOT_SUPPORTED or SERVICE_UNAVAILABLE, skips the
        // read and only ends the connection.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            // If reading or saving throws, the exception is swallowed, nothing is saved by this
            // call, and the connection is still ended below.
            try {
                val response = referrerClient.getInstallReferrer()
                val referrerUrl = response.installReferrer
                val installVersion = response.installVersion
                // All four timestamps are in seconds; the server variants come from Play's servers
                // rather than the device clock.
                val inClickTime = response.referrerClickTimestampSeconds
                val inClickTimeServer: Long = response.referrerClickTimestampServerSeconds
                val appInstallTime: Long = response.installBeginTimestampSeconds
                val appInstallTimeServer: Long = response.installBeginTimestampServerSeconds
                val args = InstallRefererArgs()
                args.appInstallServerTime = appInstallTimeServer
                args.appInstallTime = appInstallTime
                args.referrerUrl = referrerUrl
                args.referrerClickServerTime = inClickTimeServer
                args.referrerClickTime = inClickTime
                args.installVersion = installVersion
                val json = GsonUtil.toJson(args)
                // Overwrites any earlier value, so the prefs hold the result of the latest
                // successful read.
                SharedPreferenceUtil.putString2(
                    application,
                    "SUGAR_Setting",
                    "install_referer",
                    json
                )
            } catch (t: Exception) {
            }
        }
        // Runs after both branches, so the service binding is released on success, failure or a
        // swallowed exception.
        referrerClient.endConnection()
    }

    /**
     * A disconnect is ignored and no reconnect is attempted.
     */
    override fun onInstallReferrerServiceDisconnected() {}
}
