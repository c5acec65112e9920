/*
 * Payload pairing a gift name with a switch string, on top of BaseEventData.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class LiveGiftFloatSwitchGift(var gift_name: String, var switch : String) : BaseEventData() {

}
