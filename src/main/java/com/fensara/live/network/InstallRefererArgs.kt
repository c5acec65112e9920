/*
 * Holds install and referrer-click times with the referrer URL and install version; any field left
 * unset stays zero or empty.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class InstallRefererArgs {
    var appInstallServerTime: Long = 0L
    var appInstallTime: Long = 0L
    var referrerClickServerTime: Long = 0L
    var referrerClickTime: Long = 0L
    var referrerUrl: String = ""
    var installVersion: String = ""
}
