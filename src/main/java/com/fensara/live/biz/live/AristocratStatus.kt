/*
 * Nullable ownership, expiry and tip-message fields, each defaulting to null when left unset.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AristocratStatus(
    var owned: Boolean? = null,
    var expireTime: Long? = null,
    var purchaseExpireTime: Long? = null,
    var tipMsg: String? = null,
)
