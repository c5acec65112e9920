/*
 * Mutable message pairing a nullable type code with nested user and aristocrat content and a list
 * of linked users.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PurchaseAristocratMsg(
    var messageType: Int?,
    var contentObj: Content?,
    var linkUserData: List<LiveRoomMsgLinkDataUser>?,
) {
    @KeepNotProguard
    data class Content(
        var userId: String?,
        var aristocratName: String?,
        var aristocratIcon: String?,
    )
}
