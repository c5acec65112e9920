/*
 * Carries one IP string, which defaults to null when not given.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserIPResp (
    val ip:String? = null,
)
