/*
 * Mutable request carrying the settings for creating a live room; every field except title and
 * channelId starts with a non-null default.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class CreateLiveRoomReq {
    var title: String? = null
    var cover: String = ""
    var country: String = "US"
    var label: String = "chat"
    var latitude: String = "0"
    var longitude: String = "0"
    var userType: String = "1"
    var roomType: String = ""
    var price: String = ""
    var channelId: String? = null
    var callTicketCode: String = ""
}
