/*
 * Server status codes, each with a key and a message. Callback.deliver treats a response matching
 * any of these six as needing a login event instead of success.
 */
package com.fensara.live.network

enum class Code(var code: Int, var key: String, var msg: String) {

    TokenEmpty( 10010301 , "security_tokenEmpty", "未提供token"),

    TokenFormatError( 10010302 , "security_tokenFormatError", "token格式错误"),

    TokenInvalid( 100103 , "security_tokenInvalid", "无效的token"),

    TokenTimeOut( 10010303 , "security_tokenTimeOut", "token已过期"),

    OtherDeviceLogin( 10010304 , "security_otherDeviceLogin", "其他设备登录"),

    Block(10010003, "security_otherDeviceLogin", "账号禁用");


}
