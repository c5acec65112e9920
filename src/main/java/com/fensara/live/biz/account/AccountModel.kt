/*
 * Holds the signed-in account as process-wide mutable state and offers getters over its user
 * profile that tolerate a missing account. Refreshes go through LiveApiService, and callback
 * classes write the result back through setUserInfo. Logout and account deletion show a loading
 * dialog, and on a server success they end in clearLocalData. Getters read accountInfo on every
 * call, so they always reflect whatever the latest callback stored.
 */
package com.fensara.live.biz.account

import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.App
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.entity.Media
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.im.callrecord.CallRecordSQL
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import java.util.Locale

object AccountModel {
    @JvmField
    var accountInfo: AccountInfo? = null
    @JvmField
    var isReady: Boolean = false

    /**
     * String getters return an empty string when there is no account or profile, but they can
     * still return null when the profile field itself is null.
     */
    fun getAvatarUrl(): String? {
        return if (accountInfo?.userInfo != null) accountInfo!!.userInfo!!.avatarUrl else ""
    }


    fun getAvatarThumbUrl(): String? {
        return if (accountInfo?.userInfo != null) accountInfo!!.userInfo!!.avatarThumbUrl else ""
    }

    fun getNickname(): String? {
        return if (accountInfo?.userInfo != null) accountInfo!!.userInfo!!.nickname else ""
    }

    fun getMediaList(): MutableList<Media>? {
        if (accountInfo?.userInfo == null) {
            return mutableListOf()
        }
        return accountInfo!!.userInfo!!.mediaList
    }

    fun getCountry(): String? {
        return if (accountInfo?.userInfo != null) accountInfo!!.userInfo!!.country else ""
    }

    fun getGrade(): Int {
        return accountInfo?.userInfo?.grade ?: 0
    }

    fun getAvailableCoins(): Int {
        return accountInfo?.userInfo?.availableCoins ?: 0
    }

    fun getUserId(): String? {
        return if (accountInfo?.userInfo != null) accountInfo!!.userInfo!!.userId else ""
    }

    fun isVip(): Boolean {
        return accountInfo?.userInfo?.isVip ?: false
    }

    /**
     * With no profile this falls back to the string "0" rather than an empty string.
     */
    fun getVipExpiryTime(): String {
        return accountInfo?.userInfo?.vipExpiryTime ?: "0"
    }


    fun isNotDisturbImEnabled(): Boolean {
        return accountInfo?.userInfo?.isSwitchNotDisturbIm ?: false
    }

    fun isNotDisturbCallEnabled(): Boolean {
        return accountInfo?.userInfo?.isSwitchNotDisturbCall ?: false
    }

    /**
     * Returns an empty string when there is no account; otherwise the token gets a "Bearer "
     * prefix, so token abc gives "Bearer abc".
     */
    fun getAuthorizationHeader(): String {
        var token = ""
        if (accountInfo != null) {
            token = "Bearer " + accountInfo!!.token
        }
        return token
    }

    fun getLevel(): String {
        // Returns an empty string when there is no profile; otherwise the level number becomes
        // text, so 12 gives "12".
        return accountInfo?.userInfo?.let { it.level.toString() } ?: ""
    }

    fun isRegisteredInIndia(): Boolean {
        if (accountInfo == null || accountInfo!!.userInfo == null) {
            return false
        }
        val registerCountry = accountInfo!!.userInfo!!.registerCountry
        // Upper-casing with Locale.ROOT keeps the comparison independent of the device locale, so
        // "in" and "In" both match. A null registerCountry stays null, and null equals "IN" is
        // false.
        val upperCase = registerCountry?.uppercase(Locale.ROOT)
        return upperCase.equals("IN")
    }

    fun updateAccountInfo(notifyMain: Boolean, callback2: Callback<AccountInfo>?) {
        // Does nothing, and calls back nobody, unless a user id is known; otherwise
        // UpdateAccountInfoCallback stores the refreshed profile.
        if (accountInfo != null && accountInfo!!.userInfo != null && accountInfo!!.userInfo!!.userId != null) {
            val uid = accountInfo!!.userInfo!!.userId
            LiveApiService.getUserInfo(uid!!, UpdateAccountInfoCallback(notifyMain, callback2))
        }
    }

    fun fetchUserInfo(callback2: Callback<UserInfo>?) {
        // Requires accountInfo, its userInfo and its userId to be non-null; the !! chain throws
        // before any request is sent if one is missing.
        LiveApiService
            .getUserInfo(accountInfo!!.userInfo!!.userId!!, TryFetchAccountCallback(callback2))
    }

    fun clearLocalData() {
        // The in-memory account is dropped first, so every getter reports the signed-out defaults
        // from here on.
        accountInfo = null

        val instance = App.instance
        // Both preference files are emptied with apply(), which writes to disk asynchronously.
        SharedPreferenceUtil.getPrefs(instance, "SUGAR_DATA").edit().clear().apply()
        SharedPreferenceUtil.getPrefs(instance, "SUGAR_5").edit().clear().apply()
        CallRecordSQL.database = null

        EventCenter.cameraStateRelay.accept(true)
    }


    fun logout(callback2: Callback<BaseResponse<Any>>?) {
        // The dialog is bound to App.resumedActivity, and LogoutCallback dismisses it on both
        // success and error.
        val dialog = LoadingDialog(App.resumedActivity).apply {
            showDialog()
        }
        ApiService.logout(LogoutCallback(dialog, callback2))
    }

    fun deleteAccount(callback2: Callback<BaseResponse<Boolean>>?) {
        val dialog = LoadingDialog(App.resumedActivity).apply {
            showDialog()
        }
        ApiService.deleteAccount(DeleteAccountCallback(dialog, callback2))
    }

    /**
     * 更新本地用户信息
     */
    fun setUserInfo(userInfo: UserInfo) {
        // Does nothing until an account exists, so a profile that arrives before sign-in is
        // dropped.
        if (accountInfo == null) return
        accountInfo!!.userInfo = userInfo
    }


    fun isAccountValid(): Boolean {
        // Returns false when there is no account, because the ?. call yields null and null == true
        // is false.
        return accountInfo?.valid() == true
    }

}
