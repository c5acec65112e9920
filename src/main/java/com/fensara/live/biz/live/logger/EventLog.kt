/*
 * Event payload adding a room type, empty by default, to BaseEventData.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class EventLog : BaseEventData() {
    var room_type : String = ""
}
