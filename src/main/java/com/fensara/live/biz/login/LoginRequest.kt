/*
 * Carries a third-party login type and token, both defaulting to empty strings.
 */
package com.fensara.live.biz.login

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LoginRequest(
    /**
     * 第三方登录类型
     */
    var oauthType: String? = "",
    var token: String? = "",
)
