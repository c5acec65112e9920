/*
 * Mutable request for creating a live room; the first eight fields start with fixed string
 * defaults.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class CreateLiveRoomReq {
    var channelId = "1"
    var country = "US"
    var cover = ""
    var label = "chat"
    var latitude = "0"
    var longitude = "0"
    var title = "TestRoom"
    var userType = "1"
    /**
     * The remaining five fields stay null unless set.
     */
    var roomType: String? = null
    var mode: String? = null
    var bulletin: String? = null
    var bgCode: String? = null
    var partySeatCount: Int? = null
}
