/*
 * Wraps a nullable list of audience user id strings.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class TotalAdmin (
    val audienceUserIds: List<String>?
)
