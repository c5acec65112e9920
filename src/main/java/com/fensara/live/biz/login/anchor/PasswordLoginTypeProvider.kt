/*
 * Builds the texts for the password login type from StringsHelper keys. Each call returns a new,
 * never-null LoginTypeBean, and its switchTip offers OTP login.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.strings.StringsHelper

internal object PasswordLoginTypeProvider: Function0<LoginTypeBean?> {

    override fun invoke(): LoginTypeBean {
        return LoginTypeBean(
            StringsHelper.getString("password"),
            StringsHelper.getString("please_enter_your_login_password"),
            StringsHelper.getString("forgot_password"),
            StringsHelper.getString("login_with_otp"),
        )
    }
}
