/*
 * Holds two nullable contact strings, whatsapp and url; either may be absent.
 */
package com.fensara.live.biz.login.anchor

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CSInfo(
    val whatsapp: String?,
    val url: String?,
)
