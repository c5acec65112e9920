/*
 * Holds a required state string with nullable channel, user and online fields.
 */
package com.fensara.live.biz.search

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class StatusInfo(
    val state: String,
    val channelId: String?,
    val userId: String?,
    val online: Boolean?,
)
