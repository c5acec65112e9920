/*
 * Record of a gift event with its page and extra data.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

/**
 * 自定义礼物事件
 */
@KeepNotProguard
class GiftLog(
    var event: String? = "",
    var page: String? = "",
    var extData: String? = ""
) {
    var extData1 = ""
    var extData2 = ""
    var extData3 = ""

    /**
     * Epoch milliseconds when the record was constructed.
     */
    var tm: Long = System.currentTimeMillis()
}
