/*
 * Holds the account's user info, token and first-registration flag, with separate checks for
 * user-info readiness and token validity.
 */
package com.fensara.live.biz.account

import android.text.TextUtils
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.entity.UserInfo

@KeepNotProguard
class AccountInfo {
    var userInfo: UserInfo? = null
    var token: String? = ""
    /* 首次注册 */
    var isFirstRegister = false
    /* 保存资料时是否弹出选择公会 */
    var popGuild: Boolean? = null
    fun ready(): Boolean {
        return userInfo != null && userInfo!!.ready()
    }

    fun valid(): Boolean {
        // A null or empty token counts as invalid.
        return !TextUtils.isEmpty(token)
    }
}
