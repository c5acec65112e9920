/*
 * Wraps a single aristocrat id, held as a mutable Long.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PurchaseAristocratReq (var aristocratId:Long)
