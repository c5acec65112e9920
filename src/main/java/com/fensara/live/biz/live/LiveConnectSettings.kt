/*
 * Holds one read-only open flag, which may be null as well as true or false.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveConnectSettings(
    val open: Boolean?
)
