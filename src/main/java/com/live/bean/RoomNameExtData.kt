/*
 * Supplies a room name as one extra key/value pair for ExtData logging.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.logger.ExtData

@KeepNotProguard
data class RoomNameExtData(val room_name: String) : ExtData {
    /**
     * The key matches the property name, so the pair reads ("room_name", room_name).
     */
    override fun keyValue(): Pair<String, Any> {
        return Pair("room_name", room_name)
    }
}
