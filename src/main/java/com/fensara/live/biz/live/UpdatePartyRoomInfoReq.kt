/*
 * Describes a party room update where channelId is required and bulletin, privacy, title and
 * bgCode default to null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UpdatePartyRoomInfoReq(
    var channelId: String,
    var bulletin: String? = null,
    var privacy: Boolean? = null,
    var title: String? = null,
    var bgCode: String? = null,
)
