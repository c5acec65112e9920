/*
 * Live-room entry event payload with an optional scene and a required room type.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class EnterLiveEventData(
    val scenes: String?,

    val room_type: String
) : BaseEventData()
