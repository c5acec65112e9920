/*
 * Holds the paging, relation filter, room owner, room mode and channel values for a party-room
 * relation list request.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PartyRoomRelationListReq(
    var enable: Boolean,
    var limit: Int,
    var page: Int,
    var relation: String,
    var roomOwnerUserId: String,
    val roomMode: String,
    val channelId: String,
)
