/*
 * Payload with scenes, a gift name and a number, on top of BaseEventData.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class LiveGiftPopClickGift(var scenes : String,var gift_name: String, var number: Int) : BaseEventData() {

}
