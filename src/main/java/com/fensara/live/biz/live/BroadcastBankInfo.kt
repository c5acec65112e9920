/*
 * Holds a broadcaster's bank account, IFS code and contact details; every field is a nullable,
 * read-only string.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class BroadcastBankInfo(
    val bankName: String?,//银行名字
    val bankAccount: String?,//银行账号
    val ifsCode: String?,//ifs code
    val email: String?,//邮箱
    val mobileAreaCode: String?,//区域号码
    val mobile: String?,//手机号
)
