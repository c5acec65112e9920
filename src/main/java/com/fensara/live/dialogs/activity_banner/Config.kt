/*
 * Holds one banner or popup entry; only id and displayMode drive filtering, and the other fields
 * pass through unchanged.
 */
package com.fensara.live.dialogs.activity_banner

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class Config(
    val id: String?,
    val bannerTitle: String?,
    val displayPoint: String?,
    val displayPosition: String?,
    val entryImage: String?,
    val skipInfo: String?,
    val skipType: String?,
    val sort: Int?,
    val displayMode: String?
)
