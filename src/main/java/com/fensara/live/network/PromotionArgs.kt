/*
 * Carries one nullable pay channel string, which is empty unless set.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PromotionArgs(
    var payChannel: String? = "",
)
