package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

/**
 * 主播银行账户响应
 */
@KeepNotProguard
data class BroadcastBankResp(
    val userId: String?,
    val detail: BroadcastBankInfo?,
)
