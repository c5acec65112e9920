/*
 * Payload with scenes and a switch direction string, on top of BaseEventData.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class LiveGiftPopSwitchLog(var scenes: String, var switch_direction :String) : BaseEventData() {
}
