/*
 * Event payload pairing an optional local live id with info and optional extra data.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class LiveEventLog(
    val liveLocalId: String?, val info: String?,
    val extraData: Any? = null
) : BaseEventData()
