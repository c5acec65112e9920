/*
 * Wraps a single nullable, mutable downloadUrl string and nothing else.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class InviteUrl(
    var downloadUrl: String?
)
