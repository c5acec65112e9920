/*
 * Holds nullable broadcaster and media ids, each defaulting to an empty string.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PurchaseMediaArgs(
    var broadcasterId: String? = "",
    var mediaId: String? = "",
)
