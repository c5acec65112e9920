/*
 * Groups audience and owner user IDs, relation, enableState, room mode and channel; only
 * operationReason may be null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SetPartyRoomRelationReq(
    var audienceUserId: String,
    var enableState: Int,
    var relation: String,
    val roomOwnerUserId: String,
    val roomMode: String,
    val channelId: String,
    val operationReason: String?
)
