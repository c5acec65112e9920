/*
 * Immutable game entry with icon, id, name and a nullable sort value.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SuportGame (
    val gameIcon: String?,
    val gameId: String?,
    val gameName: String?,
    val sort: Int?
)
