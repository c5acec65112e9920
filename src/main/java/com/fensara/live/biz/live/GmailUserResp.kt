/*
 * Response body listing GmailUser accounts; the list itself may be null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GmailUserResp(
    val accounts: List<GmailUser>?
)
