/*
 * Payload with scenes and a Long duration, on top of BaseEventData.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class LiveGiftPopDurationLog(var scenes: String, var duration: Long) : BaseEventData() {

}
