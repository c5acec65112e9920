/*
 * Payload carrying only a scenes string, on top of BaseEventData.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class LiveGiftPopLog(var scenes : String) : BaseEventData() {
}
