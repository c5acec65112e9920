/*
 * Pairs a user id with nullable bank details and a nullable pop-up flag.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class BroadcastBankResp(
    val userId: String?,
    val popUp: Boolean?,
    val detail: BroadcastBankInfo?
)
