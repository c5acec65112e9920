/*
 * Mutable record of one gift income entry, with a display time built on each read.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard
import java.text.SimpleDateFormat
import java.util.Date

@KeepNotProguard
class LiveRoomIncomeItem {
    var channelId: String? = null
    var createTime : Long? = 0
    var credit: Long? = 0
    var giftCode: String? = null
    var giftIcon: String? = null
    var giftName: String? = null
    var nickname: String? = null
    var userId: String? = null
    var comboCount: Int? = 1

    /**
     * Treats createTime as epoch milliseconds in the default time zone, omitting the year; a null
     * createTime shows the epoch instant.
     */
    val displayTime: String
        get()= SimpleDateFormat("MM.dd HH:mm:ss").format(Date(createTime ?: 0))

}
