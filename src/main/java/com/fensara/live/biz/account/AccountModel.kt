/*
 * Holds the signed-in account as process-wide mutable state and offers getters over its user
 * profile that tolerate a missing account. Refreshes go through LiveApiService, and callback
 * classes write the result back through setUserInfo. Logout and account deletion show a loading
 * dialog, and on a server success they end in clearLocalData. Getters read accountInfo on every
 * call, so they always reflect whatever the latest callback stored.
 */
package com.fensara.live.biz.account

import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import android.content.Context
import com.galderen.base.sp.SharedPreferenceUtil
import com.pelmebex.tools.gson.GsonHolder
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
     * Set while a refresh of the account that a barrage asked for is under way, so further
     * barrages do not start another.
     */
    @JvmField
    var pendingRefresh: Boolean = false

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

    fun getMediaList(): List<Media>? {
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

    /** Whether the server flagged the account's avatar as breaking the rules. */
    fun isAvatarViolate(): Boolean = accountInfo?.userInfo?.avatarViolation == true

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

    fun fetchUserInfo(callback2: Callback<UserInfo?>?) {
        // Requires accountInfo, its userInfo and its userId to be non-null; the !! chain throws
        // before any request is sent if one is missing.
        LiveApiService
            .getUserInfo(accountInfo!!.userInfo!!.userId!!, TryFetchAccountCallback(callback2))
    }

    fun clearLocalData() {
        // The in-memory account is dropped first, so every getter reports the signed-out defaults
        // from here on.
        accountInfo = null
        // The region's feature is picked again for the next account.
        AreaLockedManager.cachedFeature = null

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

    @JvmField
    val instance: AccountModel = this

    fun getInstance(): AccountModel = this

    // The signed-in account under the other names callers read it by
    @get:JvmName("currentAccountValue")
    val currentAccount: AccountInfo? get() = accountInfo
    fun getCurrentAccount(): AccountInfo? = accountInfo
    fun getAccountInfo(): AccountInfo? = accountInfo
    val info: AccountInfo? get() = accountInfo
    val user: AccountInfo? get() = accountInfo
    @get:JvmName("userInfoValue")
    val userInfo: UserInfo? get() = accountInfo?.userInfo
    fun getUserInfo(): UserInfo? = userInfo

    /**
     * The raw token the server gave at sign-in, which every API call sends; empty when signed out.
     */
    fun token(): String = accountInfo?.token ?: ""
    @get:JvmName("tokenValue")
    val token: String get() = token()
    fun getToken(): String = token()
    fun userToken(): String = token()
    val userToken: String get() = token()
    fun getAccessToken(): String = token()
    @get:JvmName("accessTokenValue")
    val accessToken: String get() = token()
    fun accessToken(): String = token()
    fun myToken(): String = token()
    fun currentToken(): String = token()
    fun getAccountToken(): String = token()
    fun getSessionToken(): String = token()
    fun fetchToken(): String = token()
    fun getAccountId(): String = token()
    val mid: String get() = token()
    fun getAuthorization(): String = getAuthorizationHeader()

    // The signed-in user's id
    @get:JvmName("userIdValue")
    val userId: String? get() = getUserId()
    // The id the account's own entries in a room message's linkUserData carry
    fun getUserIdWithSuffix(): String? = getUserId()
    fun userId(): String? = getUserId()
    fun currentUserId(): String? = getUserId()
    fun currentUid(): String? = getUserId()
    fun getUid(): String? = getUserId()
    @get:JvmName("uidValue")
    val uid: String? get() = getUserId()
    fun uid(): String? = getUserId()
    fun getCurrentLoginUserId(): String? = getUserId()
    fun getFromUserId(): String? = getUserId()
    fun getUserAccount(): String? = getUserId()

    fun isLoggedIn(): Boolean = isAccountValid()
    @get:JvmName("isLoggedInValue")
    val isLoggedIn: Boolean get() = isAccountValid()
    val isLogin: Boolean get() = isAccountValid()
    fun isValid(): Boolean = isAccountValid()

    // Profile values under the other names callers read them by
    @get:JvmName("nicknameValue")
    val nickname: String? get() = getNickname()
    fun nickname(): String? = getNickname()
    val nickName: String? get() = getNickname()
    val userName: String get() = getNickname() ?: ""
    val name: String? get() = getNickname()
    fun userNickName(): String? = getNickname()
    fun displayName(): String? = getNickname()
    fun getSenderName(): String? = getNickname()
    @get:JvmName("avatarUrlValue")
    val avatarUrl: String? get() = getAvatarUrl()
    fun avatarUrl(): String? = getAvatarUrl()
    val userAvatarUrl: String? get() = getAvatarUrl()
    fun userAvatarUrl(): String? = getAvatarUrl()
    fun getSenderUrl(): String? = getAvatarUrl()
    @get:JvmName("avatarThumbUrlValue")
    val avatarThumbUrl: String? get() = getAvatarThumbUrl()
    @get:JvmName("countryValue")
    val country: String? get() = getCountry()
    val about: String? get() = accountInfo?.userInfo?.about
    val birthday: String? get() = accountInfo?.userInfo?.birthday
    @get:JvmName("languageValue")
    val language: String? get() = accountInfo?.userInfo?.language
    @get:JvmName("mediaListValue")
    val mediaList: List<Media>? get() = getMediaList()
    @get:JvmName("gradeValue")
    val grade: Int get() = getGrade()
    @get:JvmName("levelValue")
    val level: Int get() = accountInfo?.userInfo?.level ?: 0
    fun getCoins(): Int = getAvailableCoins()
    fun coinBalance(): Int = getAvailableCoins()
    val coinBalance: Int get() = getAvailableCoins()
    fun callNotDisturb(): Boolean = isNotDisturbCallEnabled()
    fun imNotDisturb(): Boolean = isNotDisturbImEnabled()
    fun isRupeeUser(): Boolean = isRegisteredInIndia()
    fun localLanguage(): String? = accountInfo?.userInfo?.language

    // The level text that the analytics events carry
    fun currentLevel(): String = getLevel()
    fun getUserLevel(): String = getLevel()
    val levelString: String get() = getLevel()
    fun getLogExtra(): String = getLevel()
    fun getUserTag(): String = getLevel()
    fun userLogTag(): String = getLevel()
    fun getUserType(): String = getLevel()
    @get:JvmName("userTypeValue")
    val userType: String get() = getLevel()
    val region: String get() = getLevel()
    fun getLanguage(): String = getLevel()

    fun refreshAccount(callback2: Callback<AccountInfo>?) = updateAccountInfo(false, callback2)
    fun updateAccountInfo(callback2: Callback<AccountInfo>?) = updateAccountInfo(false, callback2)

    /**
     * Re-reads the profile, with its do-not-disturb settings, from the server, stores it and hands
     * the response on; without a user id nothing is requested.
     */
    fun fetchSettings(callback2: Callback<BaseResponse<UserInfo?>?>?) {
        val uid = getUserId()?.takeIf { it.isNotEmpty() } ?: return
        LiveApiService.getUserInfo(uid, object : Callback<BaseResponse<UserInfo>>() {
            override fun onSuccess(data: BaseResponse<UserInfo>?) {
                if (data?.code == 0) data.data?.let { setUserInfo(it) }
                @Suppress("UNCHECKED_CAST")
                callback2?.onSuccess(data as BaseResponse<UserInfo?>?)
            }

            override fun onError(t: Throwable) {
                callback2?.onError(t)
            }
        })
    }
    fun refreshUserInfo(notifyMain: Boolean, callback2: Callback<AccountInfo>?) = updateAccountInfo(notifyMain, callback2)
    fun updateAccount(notifyMain: Boolean, callback2: Callback<AccountInfo>?) = updateAccountInfo(notifyMain, callback2)
    fun tryFetchAccount(callback2: Callback<UserInfo?>?) = fetchUserInfo(callback2)
    @Suppress("UNCHECKED_CAST")
    fun tryFetchAccount(notifyMain: Boolean, callback2: Callback<Any>?) =
        updateAccountInfo(notifyMain, callback2 as Callback<AccountInfo>?)
    fun loadUserInfo(callback2: Callback<UserInfo?>?) = fetchUserInfo(callback2)
    fun updateUserInfo(userInfo: UserInfo) = setUserInfo(userInfo)
    fun saveUserInfo(userInfo: UserInfo) = setUserInfo(userInfo)
    fun clearAllData() = clearLocalData()

    /**
     * Stores the account as JSON, where the start-up task restores it from.
     */
    fun saveAccountInfo(context: Context, info: AccountInfo) {
        SharedPreferenceUtil.putString(context, "SUGAR_5", "loginAccount", GsonHolder.gson.toJson(info))
    }

}
