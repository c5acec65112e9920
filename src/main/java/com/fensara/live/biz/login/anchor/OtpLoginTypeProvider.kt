/*
 * Builds the texts for the OTP login type from StringsHelper keys. Each call returns a new,
 * never-null LoginTypeBean, and its switchTip offers password login.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.strings.StringsHelper

internal object OtpLoginTypeProvider : Function0<LoginTypeBean?> {

    override fun invoke(): LoginTypeBean {
        return LoginTypeBean(
            StringsHelper.getString("otp_code"),
            StringsHelper.getString("please_enter_the_otp_code"),
            StringsHelper.getString("can_receive_otp"),
            StringsHelper.getString("login_with_password"),
        )
    }
}
