package com.fensara.live.app

import com.galderen.base.setting.SettingFlags
import com.fensara.live.App
import com.fensara.live.BuildConfig
import com.fensara.live.biz.account.AccountModel

class AppConfig {
    companion object {
        @JvmStatic
        fun isSpecialUser(): Boolean {
            val accountInfo = AccountModel.accountInfo ?: return false
            val userType = accountInfo.userInfo!!.userType
            return userType != null && userType == 2
        }

        @JvmStatic
        fun isDebug(): Boolean = BuildConfig.DEBUG

        // The host-side profile screens ask the special-user question under these names, with the
        // same rules (photo minimum, fee media) the user-center profile applies to isSpecialUser
        @JvmStatic
        fun isFeeMediaEnabled(): Boolean = isSpecialUser()
        val isVip: Boolean get() = isSpecialUser()
        @JvmStatic
        fun getInstance(): Companion = this

        // Whether this build is the com.mingu.live app
        @JvmStatic
        fun isMingu(): Boolean = App.instance?.packageName == "com.mingu.live"

        @JvmStatic
        fun isFlagEnabled(): Boolean =
            SettingFlags.isEnabled("2bc20852ce744a2354f0b54b2c8bd48d")

        // The RTC encoder picks 1280x720 over 640x360 when this setting flag is on
        @JvmStatic
        fun isHighResolution(): Boolean = isFlagEnabled()
    }
}
