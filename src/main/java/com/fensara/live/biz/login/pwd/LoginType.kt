package com.fensara.live.biz.login.pwd

/**
 * The two ways the phone login screen signs in: with the account password or with a one-time code
 * sent to the phone.
 */
enum class LoginType {
    PASSWORD,
    OTP
}
