/*
 * Carries a single non-null credit amount that defaults to zero.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveRoomOnCreditMsgPkg(
    var credit: Long = 0,
)
