package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

/**
 * 主播银行信息
 */
@KeepNotProguard
data class BroadcastBankInfo(
    val bankName: String?,//银行名称
    val bankAccount: String?,//银行账号
    val ifsCode: String?,//ifsc码
    val email: String?,//邮箱
    val mobileAreaCode: String?,//手机区号
    val mobile: String?,//手机号
)
