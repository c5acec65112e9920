/*
 * Payload pairing a gift name with a number, on top of BaseEventData.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class LiveGiftFloatClickGift(var gift_name : String , var number:Int) : BaseEventData(){

}
